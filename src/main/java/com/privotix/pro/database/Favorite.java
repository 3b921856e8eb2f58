/*
 * Data holder for one row of the Favorite table: a row id plus channel id, title, image, info and
 * link strings. FavoriteDbHelper fills it through setters when reading rows and reads its getters
 * when inserting. id has a setter but no getter, so it is never read back out.
 */
package com.privotix.pro.database;

public class Favorite {

    private int id;
    private String tvId;
    private String tvTitle;
    private String tvImage;
    private String tvInfo;
    private String tvLink;


    /**
     * Used by FavoriteDbHelper's cursor loops before the setters fill each field.
     */
    public Favorite() {
    }

    /**
     * Leaves id at 0; the database assigns the real id, because insertFavorite does not write one.
     */
    public Favorite(String tvId, String tvTitle, String tvImage, String tvInfo, String tvLink) {
        this.tvId = tvId;
        this.tvTitle = tvTitle;
        this.tvImage = tvImage;
        this.tvInfo = tvInfo;
        this.tvLink = tvLink;
    }

    public String getTvId() {
        return tvId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle = tvTitle;
    }

    public String getTvImage() {
        return tvImage;
    }

    public void setTvImage(String tvImage) {
        this.tvImage = tvImage;
    }

    public String getTvInfo() {
        return tvInfo;
    }

    public void setTvInfo(String tvInfo) {
        this.tvInfo = tvInfo;
    }

    public String getTvLink() {
        return tvLink;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }
}
