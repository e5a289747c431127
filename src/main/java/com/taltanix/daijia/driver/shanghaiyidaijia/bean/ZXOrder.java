/*
 * Looks up zhuanxian orders in base_order through BaseOrder.find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

public class ZXOrder extends BaseOrder {

    public static ZXOrder findByID(long id) {
        return find(id, "zhuanxian", new ZXOrder());
    }
}
