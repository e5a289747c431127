/*
 * Looks up zhuanche orders in base_order through BaseOrder.find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

public class ZCOrder extends BaseOrder {

    public static ZCOrder findByID(long id) {
        return find(id, "zhuanche", new ZCOrder());
    }
}
