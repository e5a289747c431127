/*
 * Shared activity base that adds nothing to AppCompatActivity.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.view;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
