/*
 * Looks up freight orders in base_order through BaseOrder.find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

public class HYOrder extends BaseOrder {

    public static HYOrder findByID(long id) {
        return find(id, "freight", new HYOrder());
    }
}
