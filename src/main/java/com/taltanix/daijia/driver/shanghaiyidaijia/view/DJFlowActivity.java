/*
 * Screen the tests open for daijia orders; declares nothing beyond OrderBaseActivity.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

public class DJFlowActivity extends OrderBaseActivity {
}
