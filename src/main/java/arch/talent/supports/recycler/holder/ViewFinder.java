package arch.talent.supports.recycler.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

/**
 * Defines a simple interface to simplify setting data for views inside a layout.
 */
public interface ViewFinder {

    /**
     * Find the target view by the given layout id.
     *
     * @param viewId The layout id
     * @param <V>    The expected view type
     * @return The target view
     */
    @Nullable
    <V extends View> V find(@IdRes int viewId);

    /**
     * Get the root view.
     *
     * @return The root view
     */
    @NonNull
    <V extends View> V getRoot();

    /**
     * Attach an {@link Adapter} to the target view.
     *
     * @param viewId  The layout id
     * @param adapter The adapter
     * @return The simple view finder
     */
    @NonNull
    ViewFinder adapt(@IdRes int viewId, Adapter adapter);

    /**
     * Add a child view to the target layout.
     *
     * @param viewId The target layout id
     * @param child  The child view to add
     * @return The simple view finder
     */
    @NonNull
    ViewFinder add(@IdRes int viewId, View child);

    /**
     * Add a child view to the target layout at the given position. The target view must be a
     * ViewGroup, and the index follows the rules of ViewGroup.addView(View, int), where -1 appends
     * at the end.
     */
    @NonNull
    ViewFinder add(@IdRes int viewId, View child, int index);

    /**
     * Set target view alpha.
     *
     * @param viewId The target view id
     * @param alpha  The alpha, must be in the scope: 0 ~ 1.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder alpha(@IdRes int viewId, float alpha);

    /**
     * Set target view background color.
     *
     * @param viewId The target view id
     * @param color  The background color need to set
     * @return The simple view finder
     */
    @NonNull
    ViewFinder background(@IdRes int viewId, @ColorInt int color);

    /**
     * Set target view background drawable.
     *
     * @param viewId   The target view id
     * @param drawable The target drawable
     * @return The simple view finder
     */
    @NonNull
    ViewFinder background(@IdRes int viewId, Drawable drawable);

    /**
     * Set target view background resource.
     *
     * @param viewId     The target view id
     * @param resourceId The resource id, must be drawable id.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder backgroundRes(@IdRes int viewId, @DrawableRes int resourceId);

    /**
     * Register a callback to be invoked when the checked state of a compound button changed.
     *
     * @param viewId The target compound button id
     * @param listan The callback to be invoked
     * @return The simple view finder
     */
    @NonNull
    ViewFinder checkChange(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listan);

    /**
     * Set target view checked state.
     *
     * @param viewId  The target view id
     * @param checked 默认情况下，目标控件是否被选中。
     * @return The simple view finder
     */
    @NonNull
    ViewFinder checked(@IdRes int viewId, boolean checked);

    /**
     * Clear the target view color filter.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder clearColorFilter(@IdRes int viewId);

    /**
     * Set target view on click listener.
     *
     * @param viewId   The target view id
     * @param listener The callback that will run
     * @return The simple view finder
     */
    @NonNull
    ViewFinder click(@IdRes int viewId, View.OnClickListener listener);

    /**
     * Register a callback to be invoked when the item view is clicked.
     *
     * @param listener The callback that will run
     * @return The simple view finder
     */
    @NonNull
    ViewFinder click(@NonNull View.OnClickListener listener);

    /**
     * Set if the target target view will response the click event.
     *
     * @param viewId   The target view id
     * @param clickable True, if the target view is clickable.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder clickable(@IdRes int viewId, boolean clickable);

    /**
     * Applies the specified color tint and blending mode to the target drawable.
     *
     * @param viewId The target view id
     * @param color  RGB values are defined as a packed integer.
     * @param mode   The blending mode to be used with the given color.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder colorFilter(@IdRes int viewId, int color, PorterDuff.Mode mode);

    /**
     * Specifies the color filter to apply to the target image view.
     *
     * @param viewId The target view id
     * @param filter The color filter to apply to the image view.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder colorFilter(@IdRes int viewId, ColorFilter filter);

    /**
     * Set the target view to be disabled.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder disabled(@IdRes int viewId);

    /**
     * Set the target view to be enabled.
     *
     * @param viewId The target view id
     */
    @NonNull
    ViewFinder enabled(@IdRes int viewId);

    /**
     * Sets the error information for this view.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder error(@IdRes int viewId, CharSequence error);

    /**
     * Sets the error information for this view.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder error(@IdRes int viewId, CharSequence error, Drawable icon);

    /**
     * Set the foreground drawable.
     *
     * @param viewId     The target view id
     * @param foreground The foreground drawable
     * @return The simple view finder
     */
    @NonNull
    ViewFinder foreground(@IdRes int viewId, Drawable foreground);

    /**
     * Set the target view gone.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder gone(@IdRes int viewId);

    /**
     * Set drawable with resource id to the target image view.
     *
     * @param viewId     The target view id
     * @param resourceId The target resource id, must be drawable id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder image(@IdRes int viewId, @DrawableRes int resourceId);

    /**
     * Set drawable with uri to the target image view.
     *
     * @param viewId The target view id
     * @param uri    The uri of drawable to sets
     * @return The simple view finder
     */
    @NonNull
    ViewFinder image(@IdRes int viewId, @Nullable Uri uri);

    /**
     * Set drawable with drawable to the target image view.
     *
     * @param viewId   The target view id
     * @param drawable The drawable to set
     * @return The simple view finder
     */
    @NonNull
    ViewFinder image(@IdRes int viewId, @Nullable Drawable drawable);

    /**
     * Set bitmap to the target image view.
     *
     * @param viewId The target view id
     * @param bitmap The bitmap need to set
     * @return The simple view finder
     */
    @NonNull
    ViewFinder image(@IdRes int viewId, Bitmap bitmap);

    /**
     * Set target view invisible.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder invisible(@IdRes int viewId);

    /**
     * Register a callback to be invoked when an item in this AdapterView has been clicked.
     *
     * @param viewId   The target view id, this target view should be the AdapterView
     * @param listener The callback to be invoked.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder itemClick(@IdRes int viewId, AdapterView.OnItemClickListener listener);

    /**
     * Register a callback to be invoked when an item in this AdapterView has been long clicked.
     *
     * @param viewId   The target view id, this target view should be the AdapterView
     * @param listener The callback to be invoked.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder itemLongClick(@IdRes int viewId, AdapterView.OnItemLongClickListener listener);

    /**
     * Register a callback to be invoked when an item in this AdapterView has been selected.
     *
     * @param viewId   The target view id, this target view should be the AdapterView
     * @param listener The callback to be invoked.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder itemSelect(@IdRes int viewId, AdapterView.OnItemSelectedListener listener);

    /**
     * Set label use string res.
     *
     * @param viewId     The target view id
     * @param resourceId The string resource id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder label(@IdRes int viewId, @StringRes int resourceId);

    /**
     * Set label use string.
     *
     * @param viewId The target view id
     * @param label  The label string
     * @return The simple view finder
     */
    @NonNull
    ViewFinder label(@IdRes int viewId, CharSequence label);

    /**
     * Set text and buffer type.
     *
     * @param viewId The target view id
     * @param label  The label string
     * @return The simple view finder
     */
    @NonNull
    ViewFinder label(@IdRes int viewId, CharSequence label, TextView.BufferType type);

    /**
     * Set the text size of the target text view.
     *
     * @param viewId   The target view id
     * @param textSize The text size. This is a dimension value
     */
    @NonNull
    ViewFinder labelSize(@IdRes int viewId, float textSize);

    /**
     * Register a callback to be invoked when the item view is long clicked.
     *
     * @param viewId   The target view id
     * @param listener The callback to be invoked
     * @return The simple view finder
     */
    @NonNull
    ViewFinder longClick(@IdRes int viewId, View.OnLongClickListener listener);

    /**
     * Set target view long clickable.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder longClickable(@IdRes int viewId, boolean longClickable);

    /**
     * Sets the maximum value this ProgressBar can take.
     *
     * @param viewId The target view id, this target view should instance of ProgressBar
     * @param max    The maximum value this ProgressBar can obtain
     * @return The simple view finder
     */
    @NonNull
    ViewFinder maxProgress(@IdRes int viewId, int max);

    /**
     * Sets the maximum value of the rating bar.
     *
     * @param viewId     The target view id, this target view should instance of RatingBar
     * @param numStars   The maximum value
     * @return The simple view finder
     */
    @NonNull
    ViewFinder maxRating(@IdRes int viewId, int numStars);

    /**
     * Sets the minimum value for the progress
     *
     * @param viewId The target view id, this target view should instance of ProgressBar
     * @param min    The minimum value this progress
     * @return The simple view finder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    ViewFinder minProgress(@IdRes int viewId, int min);

    /**
     * Sets the min value in this rating view.
     * <note>
     * Only set this if the rating view requires a minimum value.
     * </note>
     *
     * @param viewId     The target view id, this target view should instance of RatingBar
     * @param min        The min rating start count.
     * @return The simple view finder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    ViewFinder minRating(@IdRes int viewId, int min);

    /**
     * Find image by view id.
     *
     * @param viewId The target view id
     * @return Return the image view
     */
    ImageView picture(@IdRes int viewId);

    /**
     * Set the pressed state of target view.
     *
     * @param viewId  The target view id
     * @param pressed true, for pressed state
     * @return The simple view finder
     */
    @NonNull
    ViewFinder pressed(@IdRes int viewId, boolean pressed);

    /**
     * Set the progress of current progress bar.
     *
     * @param viewId   The target view id
     * @param progress The progress to be set
     * @return The simple view finder
     */
    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress);

    /**
     * Set the progress of current progress bar.
     *
     * @param viewId   The target view id
     * @param progress The progress to be set
     * @param max      The maximum value this ProgressBar can obtain
     * @return The simple view finder
     */
    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress, int max);

    /**
     * Set the progress of current progress bar with animation
     *
     * @param viewId   The target view id
     * @param progress The progress to be set
     * @param animate  true, if the progress change needs animation
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress, boolean animate);

    /**
     * Set the position of current progress bar
     *
     * @param viewId   The target view id
     * @param progress The position to be set
     * @param min      The minimum value this progress
     * @param max      The maximum value this ProgressBar can obtain
     * @return The simple view finder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress, int min, int max);

    /**
     * Set the current rating.
     *
     * @param viewId  The target view id, this target view should instance of RatingBar
     * @param progress The rating.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder rating(@IdRes int viewId, float progress);

    /**
     * Set the current rating.
     *
     * @param viewId   The target view id, this target view should instance of RatingBar
     * @param numStars The maximum value of the rating bar
     * @param rating   The rating.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder rating(@IdRes int viewId, float rating, int numStars);

    /**
     * Set the current rating.
     *
     * @param viewId            The target view id, this target view should instance of RatingBar
     * @param rating            The rating.
     * @param min               The min rating start count.
     * @param numStars          The maximum value of the rating bar
     * @return The simple view finder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    ViewFinder rating(@IdRes int viewId, float rating, int min, int numStars);

    /**
     * Remove a child view from the target view.
     *
     * @param viewId The parent view id
     * @param child  The child view to remove from the parent
     * @return The simple view finder
     */
    @NonNull
    ViewFinder remove(@IdRes int viewId, View child);

    /**
     * Remove all child views from the parent view.
     *
     * @param viewId The parent view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder removeAll(@IdRes int viewId);

    /**
     * Remove a child view from the specified position.
     *
     * @param viewId  The parent view id
     * @param indexed The index of the view to remove
     * @return The simple view finder
     */
    @NonNull
    ViewFinder removeAt(@IdRes int viewId, int indexed);

    /**
     * Set the selected state of the target view.
     *
     * @param viewId   The target view id
     * @param selected true, for selected state
     * @return The simple view finder
     */
    @NonNull
    ViewFinder selected(@IdRes int viewId, boolean selected);

    /**
     * Store an object in the view's tag
     *
     * @param viewId The target view id
     * @param tag    An object to set on this view
     * @return The simple view finder
     */
    @NonNull
    ViewFinder setTag(@IdRes int viewId, Object tag);

    /**
     * Sets a tag associated with this view and a key.
     * <p>
     * Tags should be unique on your application.
     * </p>
     *
     * @param viewId The target view id
     * @param key    The key identifying the tag.
     * @param tag    An object to tag the view with
     * @return The simple view finder
     */
    @NonNull
    ViewFinder setTag(@IdRes int viewId, int key, Object tag);

    /**
     * Set the text color for all states (normal, selected, focused) to be this color.
     *
     * @param viewId The target view id
     * @param color  The color to apply to the text.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder textColor(@IdRes int viewId, @ColorInt int color);

    /**
     * Set the text color for all states (normal, selected, focused).
     *
     * @param viewId The target view id
     * @param color  A list of colors to apply to the text.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder textColor(@IdRes int viewId, ColorStateList color);

    /**
     * Register a callback to be invoked when a touch event is sent to this view.
     *
     * @param viewId   The target view id
     * @param listener The callback to be invoked.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder touch(@IdRes int viewId, View.OnTouchListener listener);

    /**
     * Sets the typeface for all text states (normal, selected, focused) to the given value.
     *
     * @param viewId   The target view id
     * @param typeface The face to apply to the text.
     * @return The simple view finder
     */
    @NonNull
    ViewFinder typeface(@IdRes int viewId, Typeface typeface);

    /**
     * Sets the typeface and style in which the text should be displayed.
     *
     * @param viewId   The target view id
     * @param typeface The face to apply to the text.
     * @param style    The style to apply to the text.
     */
    @NonNull
    ViewFinder typeface(@IdRes int viewId, Typeface typeface, int style);

    /**
     * Set the visibility of the target view.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder visibility(@IdRes int viewId, int visibility);

    /**
     * Set target view visible.
     *
     * @param viewId The target view id
     * @return The simple view finder
     */
    @NonNull
    ViewFinder visible(@IdRes int viewId);

}
