package com.privotix.pro.connection;

/**
 * One category of the backend's list.
 */
public class CategoryData {

    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
