/*
 * Base for order types whose lookup only checks that a base_order row with the given id and type
 * exists.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

import android.database.Cursor;

import com.taltanix.daijia.driver.shanghaiyidaijia.DriverApp;

/**
 * 基础订单
 */
public class BaseOrder {

    /**
     * Returns order when a base order of this id and type is stored, else null.
     */
    protected static <T extends BaseOrder> T find(long id, String orderType, T order) {
        try (Cursor cursor = DriverApp.getInstance().getDatabase().rawQuery(
                "SELECT id FROM base_order WHERE id = ? AND orderType = ?", new String[]{String.valueOf(id), orderType})) {
            // The passed instance comes back untouched; no column is copied into it.
            return cursor.moveToFirst() ? order : null;
        }
    }
}
