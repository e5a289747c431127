/*
 * Reads and deletes dynamic_order rows, keyed by order id and type together; every query builds
 * fresh DynamicOrder objects from the rows through one private find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltanix.daijia.driver.shanghaiyidaijia.DriverApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态订单: an order under way.
 */
public class DynamicOrder {

    public long orderId;
    public String orderType;
    public int subStatus;

    public static List<DynamicOrder> findAll() {
        return find(null, null);
    }

    public static DynamicOrder findByIDAndType(long orderId, String orderType) {
        List<DynamicOrder> orders = find("orderId = ? AND orderType = ?", new String[]{String.valueOf(orderId), orderType});
        // The table has no key, so duplicate rows are possible; only the first row the query
        // yields comes back.
        return orders.isEmpty() ? null : orders.get(0);
    }

    public void delete() {
        // Removes every row with this id and type, duplicates included; subStatus plays no part.
        db().delete("dynamic_order", "orderId = ? AND orderType = ?", new String[]{String.valueOf(orderId), orderType});
    }

    private static List<DynamicOrder> find(String selection, String[] args) {
        List<DynamicOrder> orders = new ArrayList<>();
        // A null column list returns all columns in table order, so indexes 0 to 2 are orderId,
        // orderType and subStatus as OrderDbHelper creates them.
        try (Cursor cursor = db().query("dynamic_order", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                DynamicOrder order = new DynamicOrder();
                order.orderId = cursor.getLong(0);
                order.orderType = cursor.getString(1);
                order.subStatus = cursor.getInt(2);
                orders.add(order);
            }
        }
        return orders;
    }

    private static SQLiteDatabase db() {
        return DriverApp.getInstance().getDatabase();
    }
}
