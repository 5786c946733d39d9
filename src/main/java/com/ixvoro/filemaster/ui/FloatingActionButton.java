/*
 * Floating action button that shows and hides by sliding vertically instead of using the
 * superclass behaviour. show, hide and their Animated variants all funnel into updateVisibility.
 * That method translates the button back to 0, or down past its bottom margin, either animated or
 * at once. If the button has no height yet, the move is deferred to the next pre-draw pass, when
 * layout has sized it.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.root.clean.boost.explorer.filemanager.R;

public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean visible = true;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();
        resources.getDimensionPixelOffset(R.dimen.scroll_threshold);
    }

    private void updateVisibility(final boolean shown, final boolean animated, final boolean fromLayout) {
        // Repeated calls with the same state do nothing. fromLayout bypasses this check because
        // the deferred call arrives after visible was already updated.
        if (this.visible != shown || fromLayout) {
            this.visible = shown;
            int height = getHeight();
            if(height==0 && !fromLayout){
                ViewTreeObserver vto = getViewTreeObserver();
                // If the observer is no longer alive, the code falls through and translates using
                // a height of 0.
                if(vto.isAlive()){
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver vto = getViewTreeObserver();
                            if(vto.isAlive()){
                                vto.removeOnPreDrawListener(this);
                            }
                            // Re-enters with fromLayout true, so the height check does not defer
                            // again even if the height is still 0.
                            updateVisibility(shown,animated,true);
                            return true;
                        }
                    });
                    return;
                }
            }

            int translation;
            if (shown) {
                translation = 0;
            } else {
                // Moves the button down by its height plus its bottom margin so it clears the edge
                // it sits above, for example 56 + 16 = 72 px.
                translation = getMarginBottom() + height;
            }
            if (animated) {
                animate().setInterpolator(interpolator).setDuration(200L).translationY(translation);
            } else {
                setTranslationY(translation);
            }
        }
    }

    /**
     * Bottom margin from the layout params, or 0 if there is none.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    public void hideAnimated(boolean animated) {
        updateVisibility(false,animated,false);
    }

    public void showAnimated(boolean animated) {
        updateVisibility(true,animated,false);
    }

    @Override
    public void hide() {
        hideAnimated(true);
    }

    @Override
    public void show() {
        showAnimated(true);
    }
}
