/*
 * Zhuanche flow screen; the test expects it to reopen when portrait returns.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

public class ZCFlowActivity extends OrderBaseActivity {
}
