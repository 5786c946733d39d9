/*
 * Checks that ConnectionAdapter binds one saved cloud connection from a cursor row into a list
 * row. The type key becomes a display title, the username becomes the summary, and an icon is set.
 * The view holder is created and bound by hand, with no RecyclerView involved.
 */
package com.ixvoro.filemaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.database.MatrixCursor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionAdapterTest {

    @Test
    public void aCloudRowBindsItsTypeTitleAccountAndIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "name", "type", "host", "port", "username", "password", "path", "anonymous_login"});
        // The type is cloud_dropbox with an empty host. The title shown is the provider name
        // Dropbox, not the connection's own name Work.
        cursor.addRow(new Object[]{"Work", "cloud_dropbox", "", 0, "me@example.org", "", "/", 0});
        ConnectionAdapter adapter = new ConnectionAdapter(activity, cursor);

        // A bare FrameLayout serves as the parent, and view type 0 is the only kind bound here.
        ConnectionAdapter.ConnectionViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(1, adapter.getItemCount());
        assertEquals("Dropbox", ((TextView) holder.itemView.findViewById(android.R.id.title)).getText().toString());
        assertEquals("me@example.org", ((TextView) holder.itemView.findViewById(android.R.id.summary)).getText().toString());
        // Only the presence of a drawable is checked, not which one it is.
        assertNotNull(((ImageView) holder.itemView.findViewById(R.id.icon_mime)).getDrawable());
    }
}
