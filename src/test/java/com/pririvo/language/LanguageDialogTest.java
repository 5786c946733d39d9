/*
 * Robolectric test of the language chooser dialog, shown over a plain activity with two entries.
 * After the second row is clicked, it checks the saved language id, the restart intent to
 * NotifySplashActivity, that the hosting activity finishes and that a wrapped context now uses
 * German.
 */
package com.pririvo.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    /**
     * Builds a list entry from an id and a display name; the id is what gets saved when the row is
     * chosen.
     */
    private static LanguageItem item(int id, String name) {
        LanguageItem item = new LanguageItem();
        item.setLanguageId(id);
        item.setName(name);
        return item;
    }

    /** Choosing a language saves it, restarts through NotifySplashActivity (type 9) and later contexts take it. */
    @Test
    public void choosingLanguageSavesItAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        List<LanguageItem> languages = new ArrayList<>();
        languages.add(item(1, "English"));
        languages.add(item(3, "Deutsch"));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageDialog dialog = new LanguageDialog(languages, settings);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.rv_app_language);
        // A RecyclerView creates no rows until it is measured and laid out, so this forces a 480
        // by 800 pass to create the view holders before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is Deutsch with id 3, which is why 3 is expected as the saved id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(3, LocaleUtils.getSavedLanguageId(app));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifySplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(9, restart.getIntExtra("type", 0));
        assertTrue(settings.isFinishing());
        // wrapContext applies the saved id to a new context, so id 3 has to map to German.
        assertEquals(Locale.GERMAN.getLanguage(),
                LocaleUtils.wrapContext(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
