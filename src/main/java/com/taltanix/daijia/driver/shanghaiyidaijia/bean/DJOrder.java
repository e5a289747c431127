/*
 * Looks up daijia orders in base_order through BaseOrder.find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

public class DJOrder extends BaseOrder {

    public static DJOrder findByID(long id) {
        return find(id, "daijia", new DJOrder());
    }
}
