package com.pririvo.mvp.ui.hiboard;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the four result screens (boost, CPU, battery, junk). Both context fields hold the
 * activity itself, for the managers' calls.
 */
public class HiboardResultBaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
    }
}
