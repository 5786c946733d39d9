/*
 * Holds the views of one inflated ad layout, found once by the ids an AdViewStyle names, so
 * binding code can reach them without repeated lookups; an id absent from the layout leaves its
 * field null.
 */
package com.lanbelor.ads.view2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdViewHolder {

    @Nullable
    public final TextView titleView;

    @Nullable
    public final TextView bodyView;

    /**
     * Unlike title and body, the CTA, icon, media and choices references are not final and can be
     * reassigned after creation.
     */
    @Nullable
    public TextView ctaView;

    @Nullable
    public View iconView;

    @Nullable
    public View mediaView;

    @Nullable
    public View adChoicesView;

    @NonNull
    public final View rootView;

    private AdViewHolder(@NonNull final View rootView,
                         @Nullable final TextView titleView,
                         @Nullable final TextView bodyView,
                         @Nullable final TextView ctaView,
                         @Nullable final View iconView,
                         @Nullable final View mediaView,
                         @Nullable final View adChoicesView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.ctaView = ctaView;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.adChoicesView = adChoicesView;
    }

    /**
     * Each lookup searches the whole tree under view; the TextView casts throw ClassCastException
     * if a title, body or CTA id matches a view of another type, while a null result passes
     * through.
     */
    @NonNull
    public static AdViewHolder create(@NonNull final View view, @NonNull final AdViewStyle style) {
        TextView titleView = (TextView) view.findViewById(style.titleId);
        TextView bodyView  = (TextView) view.findViewById(style.bodyId);
        TextView ctaView   = (TextView) view.findViewById(style.ctaId);
        View iconView      = (View)     view.findViewById(style.iconId);
        View mediaView     = (View)     view.findViewById(style.mediaId);
        View adChoicesView = (View)     view.findViewById(style.adChoicesId);
        return new AdViewHolder(view, titleView, bodyView, ctaView, iconView, mediaView, adChoicesView);
    }

}
