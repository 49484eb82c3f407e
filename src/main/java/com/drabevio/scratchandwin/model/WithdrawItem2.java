/*
 * A plain holder for one redeemable reward, filled through setters and read through getters. Every
 * value is kept as a String, points included, so a caller that needs to compare or add points must
 * parse them first. pointValue can be set here but has no getter.
 */
package com.drabevio.scratchandwin.model;

/**
 * One reward that coins can be redeemed for.
 */
public class WithdrawItem2 {
    /**
     * All six fields start as null and stay null until their setter is called.
     */
    private String id, title, image, description, points, pointValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }
}
