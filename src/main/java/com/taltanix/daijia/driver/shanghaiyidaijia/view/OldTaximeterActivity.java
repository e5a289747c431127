package com.taltanix.daijia.driver.shanghaiyidaijia.view;

/**
 * The test expects a landscape zhuanche flow with subStatus 3 to open this.
 */
public class OldTaximeterActivity extends OrderBaseActivity {
}
