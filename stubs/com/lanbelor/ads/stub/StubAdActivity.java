// Stand-in for the full-screen ad screens of the outside ad SDKs (AdMob, Unity, Pangle, MoPub):
// a plain activity that shows the ad's text, reports shown when created, clicked when its text is
// tapped and closed when it finishes. The SDK stand-ins start it through show().
package com.lanbelor.ads.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class StubAdActivity extends Activity {

    public interface Listener {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private static final Map<Integer, Listener> LISTENERS = new HashMap<>();
    private static int nextId;
    private Listener listener;

    public static synchronized void show(Context context, String text, Listener listener) {
        int id = ++nextId;
        LISTENERS.put(id, listener);
        Intent intent = new Intent(context, StubAdActivity.class).putExtra("id", id).putExtra("text", text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (StubAdActivity.class) {
            listener = LISTENERS.remove(getIntent().getIntExtra("id", 0));
        }
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("text"));
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked();
            }
        });
        setContentView(text);
        if (listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (listener != null) {
            Listener l = listener;
            listener = null;
            l.onClosed();
        }
    }
}
