/*
 * A plain holder for one video offer, filled through setters and read through getters. Every value
 * is a String, including point and timer, so callers parse them before doing arithmetic.
 */
package com.drabevio.scratchandwin.models;

public class VideoItem {
    /**
     * videoId is the key passed on to the player, while id identifies the offer itself; each field
     * is null until set.
     */
    private String id, title, videoId, point, timer;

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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
