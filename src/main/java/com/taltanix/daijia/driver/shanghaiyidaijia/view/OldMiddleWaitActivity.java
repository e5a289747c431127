/*
 * The test expects a landscape zhuanche flow with subStatus 5 to open this.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

public class OldMiddleWaitActivity extends OrderBaseActivity {
}
