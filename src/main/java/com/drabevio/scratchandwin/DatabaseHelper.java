/*
 * Opens the local SQLite database "MilnaaDB" at version 1 and defines its two tables, contacts and
 * messages. insertMessage copies each field of a Message into a new row of messages and returns
 * the new row id as text.
 */
package com.drabevio.scratchandwin;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    Context context, dbContext;

    public DatabaseHelper(Context context) {
        super(context, "MilnaaDB", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements use IF NOT EXISTS, so running onCreate against an existing database
        // leaves stored rows alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS contacts(ID INTEGER PRIMARY KEY,UserId VARCHAR,AuthorName VARCHAR,AvatarPath VARCHAR,CreationDate VARCHAR,ImagePath VARCHAR,LikeStaus VARCHAR,Title VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages(ID INTEGER PRIMARY KEY,note_id VARCHAR,title VARCHAR,message VARCHAR,image_url VARCHAR,expire_date VARCHAR,posted_date VARCHAR,guid VARCHAR,buy_url VARCHAR,couponcode VARCHAR,discount VARCHAR,type VARCHAR,timestamp VARCHAR,SeenStatus VARCHAR,IsAccepted VARCHAR);");
        context = dbContext;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only contacts is dropped. messages keeps its rows through an upgrade, because onCreate's
        // IF NOT EXISTS skips it.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

public String insertMessage(Message message) {
        String value = "";
        SQLiteDatabase mydb = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Creates messages if it is absent before inserting, using the same schema as onCreate.
        mydb.execSQL("CREATE TABLE IF NOT EXISTS messages(ID INTEGER PRIMARY KEY,note_id VARCHAR,title VARCHAR,message VARCHAR,image_url VARCHAR,expire_date VARCHAR,posted_date VARCHAR,guid VARCHAR,buy_url VARCHAR,couponcode VARCHAR,discount VARCHAR,type VARCHAR,timestamp VARCHAR,SeenStatus VARCHAR,IsAccepted VARCHAR);");

        contentValues.put("note_id", message.getNoteId());
        contentValues.put("title", message.getTitle());
        contentValues.put("message",message.getMessage());
        contentValues.put("image_url",message.getImageUrl());
        contentValues.put("expire_date",message.getExpireDate());
        contentValues.put("posted_date",message.getPostedDate());
        contentValues.put("guid", message.getGuid());
        contentValues.put("buy_url", message.getBuyUrl());
        contentValues.put("couponcode", message.getCouponCode());
        contentValues.put("discount", message.getDiscount());
        contentValues.put("type", message.getType());
        contentValues.put("timestamp", message.getTimestamp());
        contentValues.put("SeenStatus", message.getSeenStatus());
        contentValues.put("IsAccepted", "");

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so on failure
        // the caller gets "-1" as text.
        long id = mydb.insert("messages", null, contentValues);
        value = String.valueOf(id);

        // The database is closed after each insert, so every call opens it again through
        // getWritableDatabase.
        mydb.close();

        return value;
    }

}
