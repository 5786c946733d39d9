/*
 * Bottom-anchored dialog listing languages. Tapping a row saves that language through LocaleUtils,
 * starts NotifySplashActivity with type 9, asks NotificationUiService to "update", dismisses the
 * dialog, finishes the host activity and posts a ResultEvent. onCreate sets the layout before
 * setupRecyclerView because the view lookups need it, and onStart sizes the window.
 */
package com.pririvo.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.pririvo.event.ResultEvent;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.dialog.SimpleDialog;
import com.pririvo.mvp.ui.notification.NotificationUiService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends SimpleDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private List<LanguageItem> languages = new ArrayList<>();
    private AppLanguageAdapter languageAdapter;
    private Activity activity;

    public LanguageDialog(List<LanguageItem> langs, @NonNull Activity context) {
        super(context);
        activity = context;
        languages = langs;
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.rv_app_language);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        languageAdapter = new AppLanguageAdapter(activity, languages);
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions at or past the list size are ignored, so languages.get cannot throw.
            if (position < languages.size()) {
                // Saved before the splash starts, so LocaleUtils lookups made after this point
                // return the new choice.
                LocaleUtils.setAppLanguage(activity.getApplicationContext(), languages.get(position).getLanguageId());
                Intent notification_intent = new Intent(activity, NotifySplashActivity.class);
                notification_intent.putExtra("type", 9);
                notification_intent.putExtra("come_from", "others");
                activity.startActivity(notification_intent);
                NotificationUiService.requestCommand(activity, "update");
                dismiss();
                // Finishing the host leaves the newly started splash as the visible screen.
                activity.finish();
                EventBus.getDefault().post(new ResultEvent());
            }
        });
        recyclerView.setAdapter(languageAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_language);
        findViewById(R.id.back_layout).setOnClickListener(this);
        setupRecyclerView();
    }

    /**
     * If the window or its attributes are missing, the dialog keeps its default size. Example: on
     * a screen 2000 pixels tall, the height is (int)(2000 * 0.48) = 960.
     */
    @Override
    protected void onStart() {
        Window window = getWindow();
        if (window == null || window.getAttributes() == null) {
            return;
        }
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = (int) (ToolUtils.getScreenHeight(activity) * 0.48);
        window.setAttributes(attr);
    }
}
