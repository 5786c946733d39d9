package com.ixvoro.filemaster.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the file manager's screens.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {
}
