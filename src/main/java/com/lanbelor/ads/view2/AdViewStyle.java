/*
 * Describes a native ad layout: its layout resource, the ids of its standard parts, extra ids,
 * clickable ids and optional colour overrides. The Builder fixes the ids once; AdViewHolder.create
 * uses them to find views, and applyStyle later recolours an attached layout. Colour fields use -1
 * to mean unset.
 */
package com.lanbelor.ads.view2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AdConstants;
import com.lanbelor.ads.base.nativead.AbstractNativeViewAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdViewStyle {

    public final int layoutId;

    public final int titleId;

    public final int bodyId;

    public final int ctaId;

    public final int iconId;

    public final int mediaId;

    public final int adChoicesId;

    /**
     * Assigned from the builder by reference, so the style and its builder share one map.
     */
    @NonNull
    public final Map<String, Integer> extraIds;

    /**
     * Handed out only as an unmodifiable view, so callers change it only through setClickableIds.
     */
    @ArrayRes
    @NonNull
    private final List<Integer> clickableIds = new ArrayList<>();

    /**
     * -1 marks unset, and it is also the packed ARGB int of opaque white.
     */
    private int backgroundColor = -1;

    /**
     * When non-null, this drawable goes on the CTA view, not on the root layout.
     */
    private Drawable background = null;

    private int ctaTextColor = -1;

    private int titleTextColor = -1;

    private int bodyTextColor = -1;

    @Nullable
    private Listener listener;

    public interface Listener {
        void onBind(@NonNull AbstractNativeViewAd nativeAd, @NonNull AdViewHolder holder);
    }

    /**
     * Ids left unset stay 0; layoutId is fixed by the constructor, and each setter returns the
     * builder for chaining.
     */
    public static final class Builder {

        private final int layoutId;

        private int titleId;

        private int bodyId;

        private int ctaId;

        private int iconId;

        private int mediaId;

        private int adChoicesId;

        @NonNull
        private Map<String, Integer> extraIds = Collections.emptyMap();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extraIds = new HashMap<>();
        }

        @NonNull
        public final AdViewStyle build() {

            return new AdViewStyle(this);
        }

        @NonNull
        public final Builder setCtaId(int ctaId) {
            this.ctaId = ctaId;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        @NonNull
        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        @NonNull
        public final Builder setAdChoicesId(int adChoicesId) {
            this.adChoicesId = adChoicesId;
            return this;
        }

        @NonNull
        public final Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

    }

    /**
     * The returned view wraps the live list, so it reflects later setClickableIds calls.
     */
    public final List<Integer> getClickableIds() {
        return Collections.unmodifiableList(clickableIds);
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    /**
     * A null or empty argument keeps the current ids; otherwise the list is replaced and null
     * entries are dropped, so [1, null, 3] stores [1, 3]. Duplicates are kept.
     */
    public final void setClickableIds(@Nullable List<Integer> clickableIds) {
        if(clickableIds != null && clickableIds.size() > 0) {
            this.clickableIds.clear();
            for(Integer idRes : clickableIds) {
                if(idRes == null) {
                    continue;
                }
                this.clickableIds.add(idRes);
            }
        }
    }

    /**
     * 确保在需要应用广告样式 addView之后调用此方法
     */
    public void applyStyle(View targetLayout) {
        // Each override runs only when set; a missing or mistyped child throws, and the catch
        // blocks print it and stop, so the overrides after it are skipped.
        try {
            if(-1 != backgroundColor) {
                targetLayout.setBackgroundColor(backgroundColor);
            }
            if(-1 != titleTextColor) {
                ((TextView) targetLayout.findViewById(titleId)).setTextColor(titleTextColor);
            }
            if(-1 != bodyTextColor) {
                ((TextView) targetLayout.findViewById(bodyId)).setTextColor(bodyTextColor);
            }
            if(-1 != ctaTextColor) {
                ((TextView) targetLayout.findViewById(ctaId)).setTextColor(ctaTextColor);
            }
            if(background != null) {
                targetLayout.findViewById(ctaId).setBackground(background);
            }
            // The view with id AdConstants.requestCode also gets the background colour on its only
            // child, provided it is a ViewGroup with exactly one child.
            View actual = targetLayout.findViewById(AdConstants.requestCode);

            if(-1 != backgroundColor && actual instanceof ViewGroup
                    && ((ViewGroup) actual).getChildCount() == 1) {
                ((ViewGroup) actual).getChildAt(0).setBackgroundColor(backgroundColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies only the builder's ids, so the colour fields keep their -1 and null defaults.
     */
    private AdViewStyle(@NonNull Builder builder) {
        this.layoutId     = builder.layoutId;
        this.titleId      = builder.titleId;
        this.bodyId       = builder.bodyId;
        this.ctaId        = builder.ctaId;
        this.iconId       = builder.iconId;
        this.mediaId      = builder.mediaId;
        this.adChoicesId  = builder.adChoicesId;
        this.extraIds     = builder.extraIds;
    }

}
