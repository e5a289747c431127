/*
 * Looks up errand orders in base_order through BaseOrder.find.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.bean;

public class PTOrder extends BaseOrder {

    public static PTOrder findByID(long id) {
        return find(id, "errand", new PTOrder());
    }
}
