/*
 * Deletes every base_order row with the given id and type; dynamic_order rows stay, so
 * DynamicOrder.delete is a separate step.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.utils;

import com.taltanix.daijia.driver.shanghaiyidaijia.DriverApp;

/**
 * 删除订单相关的记录: here its base order.
 */
public class OrderRelevantDelete {

    public static void delete(long orderId, String orderType) {
        DriverApp.getInstance().getDatabase().delete("base_order", "id = ? AND orderType = ?",
                new String[]{String.valueOf(orderId), orderType});
    }
}
