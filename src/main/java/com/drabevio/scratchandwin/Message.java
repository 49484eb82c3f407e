/*
 * Holds one message record as plain String fields: ids, text, an image and a buy link, coupon
 * details, dates and a seen status. The class is Serializable, so it can be passed whole between
 * components, for example in an Intent extra. DatabaseHelper.insertMessage reads each getter into
 * the matching column of the messages table. There are getters for all thirteen fields, but
 * setters only for timestamp, title, expiry date, seen status, message, note id and image URL.
 */
package com.drabevio.scratchandwin;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * Every field is a string, dates and flags included, so this class does no parsing.
     */
    private String seenStatus;
    private String noteId;
    private String message;
    private String imageUrl;
    private String expireDate;
    private String timestamp;
    private String discount;
    private String type;
    private String title;
    private String postedDate;

    private String guid;
    private String buyUrl;
    private String couponCode;

    public String getDiscount() {
        return discount;
    }

    public String getGuid() {
        return guid;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSeenStatus() {
        return seenStatus;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setSeenStatus(String seenStatus) {
        this.seenStatus = seenStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
