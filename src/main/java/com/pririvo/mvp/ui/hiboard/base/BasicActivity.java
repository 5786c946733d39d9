package com.pririvo.mvp.ui.hiboard.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Fixes the onCreate order: beforeCreate, super.onCreate, handleIntent, restoreState, initViews,
 * initListeners, afterCreate.
 */
public class BasicActivity extends AppCompatActivity {
    private String pendingReferrer;

    /**
     * Attaches the referrer to the next activity if the activity does not define
     * one in the intent. We consume  the referrer immediately after.
     *
     * @param intent The intent to add the extra to.
     */
    protected final void attachReferrer(Intent intent) {
        if (intent == null) {
            return;
        }

        String referrer = getReferrer();
        if (TextUtils.isEmpty(referrer)) {
            return;
        }

        if (intent.hasExtra("apex.extra.referrer")) {
            return;
        }

        intent.putExtra("apex.extra.referrer", referrer);
        // Cleared only once attached, so one referrer reaches at most one outgoing intent.
        pendingReferrer = null;
    }

    /**
     * An empty referrer is reported as null.
     */
    public final String getReferrer() {
        if (!TextUtils.isEmpty(pendingReferrer)) {
            return pendingReferrer;
        }

        return null;
    }


    /**
     * Do not override or expect extra processing done here to be executed.
     * If you need extra processing before super call use
     * {@link #beforeCreate()}.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, e.g. for setTheme, so it must not rely on anything the
        // superclass sets up.
        beforeCreate();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            pendingReferrer = intent.getStringExtra("apex.extra.referrer");
            handleIntent(intent);
        } else if (shouldFinishEarly()) {
            finish();
            return;
        }

        // Runs after handleIntent, so restored state can override values read from the intent.
        restoreState(savedInstanceState);
        initViews();
        initListeners();
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() is not replaced here; only handleIntent sees the new intent.
        super.onNewIntent(intent);
        if (intent != null) {
            pendingReferrer = intent.getStringExtra("apex.extra.referrer");
            handleIntent(intent);
        }
    }

    /**
     * Override to handle the init of the contentView
     */
    protected void initViews() {
    }

    /**
     * Override to handle listeners
     */
    protected void initListeners() {
        // NO OP
    }

    /**
     * Override to do custom processing after super.OnCreate call.
     */
    protected void afterCreate(@Nullable Bundle state) {
        // NO OP
    }


    /**
     * Override to do custom processing before super.OnCreate call.
     */
    protected void beforeCreate() {
        // NO OP
    }

    /**
     * Checked in onCreate when the activity has no intent. If it returns true,
     * the onCreate process is stopped and finish() gets called.
     */
    protected boolean shouldFinishEarly() {
        return false;
    }


    /**
     * Override to handle state restoration.
     */
    protected void restoreState(@Nullable Bundle state) {
        // NO OP
    }

    /**
     * Sub-class should override this to read intent extras and act accordingly.
     *
     * @param intent the intent that started or was delivered to this activity. Never null.
     */
    protected void handleIntent(@NonNull Intent intent) {
        // NO OP
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also ends up here, so plain starts get the referrer too.
        attachReferrer(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
