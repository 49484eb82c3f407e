/*
 * A plain holder shared by two history lists, so each row fills only the fields its list uses and
 * leaves the rest null. A coin-history row sets insertedAt and tranType, and a reward-history row
 * sets date and status. Neither id, tranType nor status has a getter.
 */
package com.drabevio.scratchandwin.models;

/**
 * One row of coin history (insertedAt, tranType) or of reward history (date, status).
 */
public class WithdrawItem {
    /**
     * Every field is a String and starts as null. Amount is kept as text as well, so summing
     * amounts requires parsing them first.
     */
    private String id, amount, remarks, insertedAt, tranType, type, date, status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInsertedAt() {
        return insertedAt;
    }

    public void setInsertedAt(String insertedAt) {
        this.insertedAt = insertedAt;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
