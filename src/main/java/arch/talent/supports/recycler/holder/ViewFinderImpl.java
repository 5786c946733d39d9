/*
 * Implements the fluent ViewFinder over one item view: each operation looks up a child by id
 * through find, casts it to the widget type that operation needs, applies a single Android setter
 * and returns this so calls can be chained. Lookups go through a private findViewById that stores
 * each hit in a SparseArray keyed by id, so binding the same holder again searches the hierarchy
 * only once per found id. An id with no matching view yields null, and most operations then fail
 * with NullPointerException on the null view. The root view is fixed at construction and used both
 * as the search root and as the target of click(listener).
 */
package arch.talent.supports.recycler.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

class ViewFinderImpl implements ViewFinder {
    /**
     * Root of the item layout; every id lookup searches beneath it.
     */
    @NonNull
    private final View mItemView;
    /**
     * Maps an id to a view already found for it; only successful lookups are stored, so an id
     * missing from the layout is searched for again on every call.
     */
    @NonNull
    private final SparseArray<View> mCachedViews;

    /**
     * Takes the holder's item view; the cache starts empty and fills lazily as ids are requested.
     */
    ViewFinderImpl(@NonNull View itemView) {
        mCachedViews = new SparseArray<>();
        mItemView = itemView;
    }

    @Override
    @Nullable
    public <V extends View> V find(@IdRes int viewId) {
        // The cast to V is unchecked, so asking for the wrong view type fails with
        // ClassCastException where the caller uses the result, not here.
        return (V) findViewById(viewId);
    }

    @NonNull
    @Override
    public <V extends View> V getRoot() {
        // Unchecked cast as in find; the root is never null because it is required at
        // construction.
        return (V) mItemView;
    }

    private View findViewById(@IdRes int viewId) {
        // SparseArray.get returns null for an absent key, and null is never stored, so a null here
        // always means the id has not been found yet.
        View cached = mCachedViews.get(viewId);
        if (cached != null) {
            return cached;
        }

        View target = mItemView.findViewById(viewId);
        // A miss returns null without caching, so a view later added under this id can still be
        // found by a later call.
        if (target == null) return null;

        mCachedViews.put(viewId, target);
        return target;
    }

    private static <T> T requireNonNull(T target) {
        // Turns a missing view into an immediate NullPointerException before the cast; adapt, the
        // three item listener methods and the four-argument progress route their lookup through
        // it.
        if (target == null) throw new NullPointerException();
        return target;
    }

    @NonNull
    @Override
    public ViewFinder adapt(@IdRes int viewId, Adapter adapter) {
        ((AdapterView) requireNonNull(find(viewId))).setAdapter(adapter);
        // Returning this lets calls chain, for example adapt(id, adapter).itemClick(id, listener).
        return this;
    }

    /**
     * The target must be a ViewGroup, otherwise the cast throws ClassCastException; the child is
     * appended after any existing children.
     */
    @NonNull
    @Override
    public ViewFinder add(@IdRes int viewId, View child) {
        ((ViewGroup) find(viewId)).addView(child);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder alpha(@IdRes int viewId, float alpha) {
        // View.setAlpha takes 0 for fully transparent and 1 for fully opaque.
        find(viewId).setAlpha(alpha);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder background(@IdRes int viewId, @ColorInt int color) {
        // The int is an ARGB color value, not a resource id; use backgroundRes for a drawable
        // resource.
        find(viewId).setBackgroundColor(color);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder backgroundRes(@IdRes int viewId, @DrawableRes int resourceId) {
        find(viewId).setBackgroundResource(resourceId);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder checkChange(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listan) {
        ((CompoundButton) find(viewId)).setOnCheckedChangeListener(listan);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder checked(@IdRes int viewId, boolean checked) {
        ((Checkable) find(viewId)).setChecked(checked);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder clearColorFilter(@IdRes int viewId) {
        ((ImageView) find(viewId)).clearColorFilter();
        return this;
    }

    @NonNull
    @Override
    public ViewFinder click(@IdRes int viewId, View.OnClickListener listener) {
        // Binds to the child with this id; the single-argument click binds to the root item view
        // instead.
        find(viewId).setOnClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder click(@NonNull View.OnClickListener listener) {
        this.getRoot().setOnClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder clickable(@IdRes int viewId, boolean clickable) {
        find(viewId).setClickable(clickable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder colorFilter(@IdRes int viewId, int color, PorterDuff.Mode mode) {
        ((ImageView) find(viewId)).setColorFilter(color, mode);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder colorFilter(int viewId, ColorFilter filter) {
        ((ImageView) find(viewId)).setColorFilter(filter);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder disabled(int viewId) {
        find(viewId).setEnabled(false);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder enabled(@IdRes int viewId) {
        find(viewId).setEnabled(true);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder error(@IdRes int viewId, CharSequence error) {
        ((TextView) find(viewId)).setError(error);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder error(@IdRes int viewId, CharSequence error, Drawable icon) {
        ((TextView) find(viewId)).setError(error, icon);
        return this;
    }

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ViewFinder foreground(@IdRes int viewId, Drawable foreground) {
        // View.setForeground needs API 23, which the RequiresApi annotation declares to callers.
        find(viewId).setForeground(foreground);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder gone(@IdRes int viewId) {
        // GONE removes the view from layout so it takes no space, unlike invisible, which keeps
        // its space.
        find(viewId).setVisibility(View.GONE);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(@IdRes int viewId, @DrawableRes int resourceId) {
        ((ImageView) find(viewId)).setImageResource(resourceId);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(@IdRes int viewId, @Nullable Uri uri) {
        ((ImageView) find(viewId)).setImageURI(uri);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(@IdRes int viewId, @Nullable Drawable drawable) {
        ((ImageView) find(viewId)).setImageDrawable(drawable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(int viewId, Bitmap bitmap) {
        ((ImageView) find(viewId)).setImageBitmap(bitmap);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder invisible(@IdRes int viewId) {
        find(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder itemClick(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) requireNonNull(find(viewId))).setOnItemClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder itemLongClick(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
        ((AdapterView<?>) requireNonNull(find(viewId))).setOnItemLongClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder itemSelect(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
        ((AdapterView<?>) requireNonNull(find(viewId))).setOnItemSelectedListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(@IdRes int viewId, @StringRes int resourceId) {
        ((TextView) find(viewId)).setText(resourceId);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(@IdRes int viewId, CharSequence label) {
        ((TextView) find(viewId)).setText(label);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(@IdRes int viewId, CharSequence label, TextView.BufferType type) {
        ((TextView) find(viewId)).setText(label, type);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder labelSize(@IdRes int viewId, float textSize) {
        ((TextView) find(viewId)).setTextSize(textSize);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder longClick(@IdRes int viewId, View.OnLongClickListener listener) {
        find(viewId).setOnLongClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder longClickable(@IdRes int viewId, boolean longClickable) {
        find(viewId).setLongClickable(longClickable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder maxProgress(@IdRes int viewId, int max) {
        ((ProgressBar) find(viewId)).setMax(max);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder maxRating(@IdRes int viewId, int numStars) {
        ((RatingBar) find(viewId)).setMax(numStars);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ViewFinder minProgress(@IdRes int viewId, int min) {
        ((ProgressBar) find(viewId)).setMin(min);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ViewFinder minRating(@IdRes int viewId, int min) {
        ((RatingBar) find(viewId)).setMin(min);
        return this;
    }

    @Override
    public ImageView picture(@IdRes int viewId) {
        // Returns null when the id is not found and throws ClassCastException when the view is not
        // an ImageView.
        return (ImageView) find(viewId);
    }

    @NonNull
    @Override
    public ViewFinder pressed(@IdRes int viewId, boolean pressed) {
        find(viewId).setPressed(pressed);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(@IdRes int viewId, int progress) {
        ((ProgressBar) find(viewId)).setProgress(progress);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(@IdRes int viewId, int progress, int max) {
        ProgressBar pb = (ProgressBar) find(viewId);
        // Max is set before progress because setProgress clamps to the current max: with an old
        // max of 100, setting progress 150 first would store 100, and raising max to 200
        // afterwards would leave it at 100.
        pb.setMax(max);
        pb.setProgress(progress);
        return this;
    }

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ViewFinder progress(@IdRes int viewId, int progress, boolean animate) {
        ((ProgressBar) find(viewId)).setProgress(progress, animate);
        return this;
    }

    /**
     * Min and max are applied before progress so the value is clamped against the new range; with
     * min 10 and max 50, a progress of 5 ends at 10.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ViewFinder progress(@IdRes int viewId, int progress, int min, int max) {
        ((ProgressBar) requireNonNull(find(viewId))).setMax(max);
        ((ProgressBar) find(viewId)).setMin(min);
        ((ProgressBar) find(viewId)).setMax(max);
        ((ProgressBar) find(viewId)).setProgress(progress);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder rating(@IdRes int viewId, float progress) {
        ((RatingBar) find(viewId)).setRating(progress);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder rating(@IdRes int viewId, float rating, int numStars) {
        RatingBar rb = (RatingBar) find(viewId);
        // Max first for the same clamping reason as the two-argument progress, so a rating above
        // the old maximum is kept.
        rb.setMax(numStars);
        rb.setRating(rating);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    @Override
    public ViewFinder rating(@IdRes int viewId, float rating, int min, int numStars) {
        RatingBar rb = (RatingBar) find(viewId);
        // Min and max are both set before the rating so it is clamped only against the requested
        // range.
        rb.setMin(min);
        rb.setMax(numStars);
        rb.setRating(rating);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder remove(@IdRes int viewId, View child) {
        ((ViewGroup) find(viewId)).removeView(child);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder removeAll(@IdRes int viewId) {
        ((ViewGroup) find(viewId)).removeAllViews();
        return this;
    }

    @NonNull
    @Override
    public ViewFinder removeAt(@IdRes int viewId, int indexed) {
        ((ViewGroup) find(viewId)).removeViewAt(indexed);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder selected(int viewId, boolean selected) {
        // Selected state affects state-list drawables and colors but not checked state.
        find(viewId).setSelected(selected);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder setTag(@IdRes int viewId, Object tag) {
        find(viewId).setTag(tag);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder setTag(@IdRes int viewId, int key, Object tag) {
        // View.setTag(int, Object) rejects keys that are not application resource ids with
        // IllegalArgumentException, so pass an id declared in resources.
        find(viewId).setTag(key, tag);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder textColor(@IdRes int viewId, @ColorInt int color) {
        ((TextView) find(viewId)).setTextColor(color);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder textColor(@IdRes int viewId, ColorStateList color) {
        ((TextView) find(viewId)).setTextColor(color);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder touch(@IdRes int viewId, View.OnTouchListener listener) {
        find(viewId).setOnTouchListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder typeface(@IdRes int viewId, Typeface typeface) {
        ((TextView) find(viewId)).setTypeface(typeface);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder typeface(@IdRes int viewId, Typeface typeface, int style) {
        ((TextView) find(viewId)).setTypeface(typeface, style);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder visibility(@IdRes int viewId, int visibility) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE; visible, invisible and gone are
        // shortcuts for these values.
        find(viewId).setVisibility(visibility);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder visible(@IdRes int viewId) {
        find(viewId).setVisibility(View.VISIBLE);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder add(@IdRes int viewId, View child, int index) {
        ((ViewGroup) find(viewId)).addView(child, index);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder background(@IdRes int viewId, Drawable drawable) {
        // Passing a null drawable removes the background.
        find(viewId).setBackgroundDrawable(drawable);
        return this;
    }
}
