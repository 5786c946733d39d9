/*
 * An About screen that fills tv_about_version with the installed package's versionName.
 */
package com.ixvoro.filemaster;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.root.clean.boost.explorer.filemanager.R;

/**
 * About page: the app's version and rights.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.tv_about_version);
        try {
            // Looks up this app's own package; if the lookup throws NameNotFoundException, the
            // version text is set empty.
            version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }
}
