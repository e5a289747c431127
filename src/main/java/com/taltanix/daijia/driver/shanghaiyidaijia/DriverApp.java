/*
 * Application that keeps a static handle to itself and owns the one OrderDbHelper, so order
 * classes can reach the database without a Context; it also starts location tracking on request.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.taltanix.daijia.driver.shanghaiyidaijia.bean.OrderDbHelper;
import com.taltanix.daijia.driver.shanghaiyidaijia.service.LocService;

public class DriverApp extends Application {

    private static DriverApp instance;
    private OrderDbHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance gives null until this line has run.
        instance = this;
        dbHelper = new OrderDbHelper(this);
    }

    public static DriverApp getInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper keeps the opened database, so repeated calls reuse it; the first call
        // creates the tables.
        return dbHelper.getWritableDatabase();
    }

    public void startLocService() {
        Intent intent = new Intent(this, LocService.class);
        intent.setAction(LocService.ACTION_START_LOCATION);
        startService(intent);
    }
}
