package com.sdk.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A see-through page with a spinner, shown while a click url is being resolved.
 */
public class PicksLoadingActivity extends Activity {

    /** True once the page was asked to close, until it is launched again. */
    public static boolean closed = true;
    private static PicksLoadingActivity current;

    public static void launch(Context context) {
        closed = false;
        Intent intent = new Intent(context, PicksLoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void close(Context context) {
        closed = true;
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (closed) {
            finish();
            return;
        }
        current = this;
        setContentView(new ProgressBar(this));
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
