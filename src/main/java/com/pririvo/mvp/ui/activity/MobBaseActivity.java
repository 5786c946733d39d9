package com.pririvo.mvp.ui.activity;

import android.app.Activity;

/**
 * Base of the pop-up windows (install reminder, remind screen).
 */
public abstract class MobBaseActivity extends Activity {
}
