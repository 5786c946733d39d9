/*
 * Shows the apps whose package names are saved in the white list and lets the user remove them.
 * onCreate reads the stored set through WhiteListStore, turns each package into an AppEntry and
 * hands that same list to the inner adapter. Tapping a row's remove button deletes the entry from
 * the in-memory list and set, writes the change back through WhiteListStore and refreshes the
 * whole list.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.supports.recycler.decoration.LinearDecoration;

import com.pririvo.R;
import com.sdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 信任的应用列表,白名单
 */
public class WhiteListActivity extends AppCompatActivity {

    /**
     * In-memory copy of the white-listed package names, filled on load and kept in step with
     * removals.
     */
    private Set<String> whiteListPackages = new HashSet<>();

    private Context activityContext;

    /**
     * Shared by reference with the adapter, so removing from it in the click handler changes what
     * the adapter shows.
     */
    private List<AppEntry> appEntries = new ArrayList<>();

    /**
     * Each package becomes an AppEntry with score 0, whose constructor runs the icon and label
     * lookups on this thread. WhiteListStore returns an empty set rather than null, so the loop
     * simply does nothing when nothing is stored.
     */
    private void loadWhiteList() {
        Set<String> whiteList = WhiteListStore.getWhiteList(this);
        if (whiteList != null) {
            for (String pkgName : whiteList) {
                whiteListPackages.add(pkgName);
                AppEntry entry = new AppEntry(pkgName, 0);
                appEntries.add(entry);
            }
        }
    }

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);
        activityContext = this;
        initViews();
        recyclerView = findViewById(R.id.app_list);
        loadWhiteList();

        LinearLayoutManager manager = new LinearLayoutManager(activityContext);
        recyclerView.setLayoutManager(manager);
        AppListAdapter adapter = new AppListAdapter(appEntries);
        recyclerView.setAdapter(adapter);
        // 8 dp converted to pixels for this display sets the row spacing; the transparent colour
        // makes the decoration add space only.
        int gap = DisplayUtils.dipToPxInt(8.0F, activityContext);
        recyclerView.addItemDecoration(new LinearDecoration.Builder(1)
                .size(gap).color(Color.TRANSPARENT).header(0, gap).build());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void initViews() {

    }

    /**
     * Inner, non-static class so the click handler can reach the activity's whiteListPackages and
     * activityContext.
     */
    class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

        List<AppEntry> items;

        public AppListAdapter(List<AppEntry> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppEntry entry = items.get(position);
            holder.icon.setImageDrawable(entry.getIcon());
            holder.title.setText(entry.getLabel());
            // A new listener is set on every bind and reads the holder's position at click time,
            // because earlier removals shift the bound positions.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //to delete
                    int current = holder.getAdapterPosition();
                    // A holder that no longer maps to an item has no position, so the click is
                    // ignored.
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The package name is read before items.remove so the store can still be
                    // updated; with two rows and a removal at 0, the remaining row becomes
                    // position 0 and notifyDataSetChanged rebinds it.
                    String packageName = items.get(current).getPackageName();
                    whiteListPackages.remove(packageName);
                    items.remove(current);
                    WhiteListStore.removeFromWhiteList(activityContext , packageName);
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activityContext).inflate(R.layout.item_app_cloudscan, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, though the activity always passes one.
            return items != null ? items.size() : 0;
        }

        class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title;
            View removeButton;

            public AppViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                removeButton = itemView.findViewById(R.id.remove);
            }
        }
    }
}
