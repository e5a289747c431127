/*
 * Creates order.db at version 1 with the two tables the bean classes read; neither table has a
 * key, so one id and type pair can appear many times.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 订单数据库
 */
public class OrderDbHelper extends SQLiteOpenHelper {

    public OrderDbHelper(Context context) {
        // A null factory selects the default cursor factory.
        super(context, "order.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE base_order (id INTEGER, orderType TEXT)");
        db.execSQL("CREATE TABLE dynamic_order (orderId INTEGER, orderType TEXT, subStatus INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
