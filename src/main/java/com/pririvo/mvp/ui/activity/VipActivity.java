/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.pririvo.mvp.ui.activity;

public class VipActivity extends BaseActivity {
}
