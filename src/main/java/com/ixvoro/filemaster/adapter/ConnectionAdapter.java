/*
 * Fills a RecyclerView with saved connections read from a Cursor. The base adapter passes each
 * row's cursor to onBindViewHolder, which delegates to the holder. The holder parses the row into
 * a NetworkConnection and chooses the title, summary, background color and icon. Types whose name
 * starts with "cloud" use the cloud lookups; all other types use the network lookups. Taps, long
 * presses and popup-button taps are forwarded with the holder's layout position to the single
 * listener set through setConnectionActionListener.
 */
package com.ixvoro.filemaster.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.App;
import com.ixvoro.filemaster.common.CursorRecyclerAdapter;
import com.ixvoro.filemaster.connection.ConnectionTypes;
import com.ixvoro.filemaster.network.NetworkConnection;
import com.ixvoro.filemaster.util.ConnectionColors;
import com.ixvoro.filemaster.util.ConnectionIcons;
import com.root.clean.boost.explorer.filemanager.R;

public class ConnectionAdapter extends CursorRecyclerAdapter<ConnectionAdapter.ConnectionViewHolder> {
    private Context context;

    public ConnectionAdapter(Context context, Cursor cursor) {
        super(context, cursor);

        this.context = context;
    }

    @Override
    public void onBindViewHolder(ConnectionViewHolder holder, Cursor cursor) {
        holder.bind(cursor);
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_connection_list, viewGroup, false);
        return new ConnectionViewHolder(view);
    }

    /**
     * Inner (non-static) class so its listeners and bind can reach the adapter's listener and
     * context fields.
     */
    public class ConnectionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final View iconBackground;
        private final TextView title;
        private final TextView summary;
        private final View popupButton;

        public ConnectionViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after the holders
                    // were created still receives events; while it is null, clicks are ignored.
                    if (listener != null) {
                        listener.onItemClick(ConnectionViewHolder.this, v, getLayoutPosition());
                    }
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(ConnectionViewHolder.this, v, getLayoutPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the view treats it as
                    // not handled.
                    return false;
                }
            });
            icon = (ImageView) v.findViewById(R.id.icon_mime);
            iconBackground = v.findViewById(R.id.icon_mime_background);
            title = (TextView) v.findViewById(android.R.id.title);
            summary = (TextView) v.findViewById(android.R.id.summary);
            popupButton = v.findViewById(R.id.button_popup);
            // Visibility is decided once, when the holder is created. INVISIBLE rather than GONE
            // keeps the button's space, so the row layout does not shift.
            popupButton.setVisibility(App.isPopupDisabled() ? View.INVISIBLE : View.VISIBLE);

            popupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the popup button rather than the row as the view, so the listener
                        // can anchor a menu to the button.
                        listener.onPopupClick(ConnectionViewHolder.this, popupButton, getLayoutPosition());
                    }
                }
            });
        }

        public void bind(Cursor cursor) {
            NetworkConnection c = NetworkConnection.fromCursor(cursor);

            // Cloud rows show the type's title with the account username, and other rows show the
            // connection's own name and summary. Both paths set every view, so a recycled holder
            // keeps nothing from its previous row.
            if (c.type.startsWith("cloud")) {
                title.setText(ConnectionTypes.getTitle(c.type));
                summary.setText(c.username);

                // Icon background color
                iconBackground.setVisibility(View.VISIBLE);
                iconBackground.setBackgroundColor(ConnectionColors.getCloudColor(
                        context, c.getColorKey()));
                icon.setImageDrawable(ConnectionIcons.getCloudIcon(context, c.type));

            } else {
                title.setText(c.getName());
                summary.setText(c.getSummary());

                // Icon background color

                iconBackground.setVisibility(View.VISIBLE);
                iconBackground.setBackgroundColor(ConnectionColors.getNetworkColor(
                        context, c.getColorKey()));
                icon.setImageDrawable(ConnectionIcons.getNetworkIcon(context, c.type));

            }
        }
    }

    /**
     * Single listener shared by all holders; replacing it affects existing rows as well.
     */
    private ConnectionActionListener listener;

    public void setConnectionActionListener(ConnectionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the holder, the view that was touched and its layout position, which
     * can be -1 if the item is no longer laid out.
     */
    public interface ConnectionActionListener {
        void onItemLongClick(ConnectionViewHolder holder, View v, int position);

        void onPopupClick(ConnectionViewHolder holder, View v, int position);

        void onItemClick(ConnectionViewHolder holder, View v, int position);
    }
}
