/*
 * Screen the tests open for errand orders; declares nothing beyond OrderBaseActivity.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

public class PTFlowActivity extends OrderBaseActivity {
}
