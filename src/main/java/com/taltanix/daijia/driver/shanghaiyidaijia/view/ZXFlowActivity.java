/*
 * Declares nothing of its own; everything comes from OrderBaseActivity.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

public class ZXFlowActivity extends OrderBaseActivity {
}
