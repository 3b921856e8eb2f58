package com.privotix.pro.connection;

import java.io.Serializable;
import java.util.List;

/**
 * One channel. Serializable, since it travels to the detail screen as the "tv_data" extra. The
 * first entry of categories is the stream link.
 */
public class TvData implements Serializable {

    private String id;
    private String title;
    private String image;
    private String info;
    private List<String> categories;
    private String tag;
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getTag() {
        return tag;
    }

    public String getDuration() {
        return duration;
    }
}
