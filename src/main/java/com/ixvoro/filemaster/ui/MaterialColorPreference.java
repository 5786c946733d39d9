/*
 * A settings preference that shows a colour swatch and, when clicked, opens a dialog for choosing
 * either the primary colour (type 0, a main colour plus a row of its shades) or the accent colour
 * (type 1, a single row). The preference holds the chosen int colour, and setColorValue persists
 * it and redraws the swatch. The dialog fragment is added under a key-based tag, so a recreated
 * activity can reconnect it to the preference. While it is open, the dialog previews primary
 * colours on the host SettingsActivity and restores the saved primary colour on cancel.
 */
package com.ixvoro.filemaster.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.ixvoro.filemaster.common.AlertDialogBuilder;
import com.ixvoro.filemaster.common.DialogUtils;
import com.ixvoro.filemaster.util.ColorPalette;
import com.ixvoro.filemaster.util.DensityUtils;
import com.ixvoro.filemaster.util.Logger2;
import com.ixvoro.filemaster.setting.SettingsActivity;
import com.root.clean.boost.explorer.filemanager.R;

/*
 * Preference that display a popup color picker
 */
public class MaterialColorPreference extends Preference {
    /**
     * Colours parsed from the string array attribute; stays empty if the resolved resource id is
     * not positive.
     */
    private int[] colors = new int[0];
    /**
     * colorType picks the dialog mode, 0 for primary with shades and 1 for accent; selectedColor
     * is the last value accepted by setColorValue and is the colour drawn in the swatch.
     */
    private int colorType, selectedColor = 0;
    private int widgetLayout = R.layout.pref_layout_color;
    private View colorView;

    public MaterialColorPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    public MaterialColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    /**
     * Reads the ColorPreference styleable by index: 2 is the widget layout, 1 the colour type, and
     * 0 a string array of colours that defaults to default_color_choice_values. Each entry goes
     * through Color.parseColor, which throws IllegalArgumentException on a string it cannot parse;
     * the finally block still recycles the TypedArray. The widget layout is applied only after the
     * reads finish.
     */
    private void readAttributes(AttributeSet attributeSet, int defStyle) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ColorPreference, defStyle, defStyle);
        try {
            widgetLayout = a.getResourceId(2, widgetLayout);
            colorType = a.getInt(1, 0);
            int id = a.getResourceId(0, R.array.default_color_choice_values);
            if (id > 0) {
                String[] colors = a.getResources().getStringArray(id);
                this.colors = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    this.colors[i] = Color.parseColor(colors[i]);
                }
            }
        } finally {
            a.recycle();
        }

        setWidgetLayoutResource(widgetLayout);
    }

    /**
     * Paints v as a colour swatch. An ImageView gets an oval GradientDrawable (its existing one is
     * reused if present) filled with color and ringed by a darker 2dp stroke, with a white
     * checkmark layered on top when isSelected. A TextView just takes color as its text colour,
     * and any other view, or null, is left unchanged.
     */
    private static void bindColorView(View v, int color, boolean isSelected) {
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            Resources resources = iv.getContext().getResources();
            GradientDrawable shape;
            Drawable drawable = iv.getDrawable();
            if (drawable instanceof GradientDrawable) {
                shape = (GradientDrawable) drawable;
            } else {
                shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                drawable = shape;
            }

            // Each channel is scaled to three quarters for the border, e.g. red 200 becomes 200 *
            // 192 / 256 = 150; integer division rounds down.
            final int borderColor = Color.rgb(
                    Color.red(color) * 192 / 256,
                    Color.green(color) * 192 / 256,
                    Color.blue(color) * 192 / 256);
            shape.setColor(color);
            float width = 2;
            float scaledWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resources.getDisplayMetrics()); // 2dp to Px
            shape.setStroke((int) scaledWidth, borderColor);

            if (isSelected) {
                Drawable checkmark = VectorDrawableCompat.create(v.getResources(), R.drawable.checkmark_white, null);
                // The checkmark is inset 5dp on each side so it sits inside the oval.
                InsetDrawable insetDrawable = new InsetDrawable(checkmark, DensityUtils.dpToPx(5));
                drawable = new LayerDrawable(new Drawable[]{drawable, insetDrawable});
            }
            iv.setImageDrawable(drawable);
        } else if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextColor(color);
        }
    }

    /**
     * The tag is unique per preference key, so onClick and onAttachedToActivity address the same
     * dialog fragment.
     */
    public String getFragmentTag() {
        return "color_" + getKey();
    }

    /**
     * The change listener may veto the value, in which case nothing is stored, persisted or
     * redrawn; otherwise notifyChanged rebinds the view so the swatch shows the new colour.
     */
    public void setColorValue(int color) {
        if (callChangeListener(color)) {
            selectedColor = color;
            persistInt(color);
            notifyChanged();
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        // A dialog left over from before the activity was recreated holds no preference reference,
        // so one found under this preference's tag is reconnected here. getContext must be an
        // Activity, or the cast throws.
        ColorDialogFragment fragment = (ColorDialogFragment) ((Activity) getContext()).getFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment != null) {
            fragment.setPreference(this);
            fragment.setColorType(this.colorType);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // If the layout has no color_view, null passes through bindColorView without effect; the
        // swatch is always drawn without a checkmark.
        View colorChooser = view.findViewById(R.id.color_view);
        colorView = colorChooser;
        bindColorView(colorChooser, selectedColor, false);
    }

    @Override
    protected void onClick() {
        super.onClick();
        // Each click adds a new fragment under the same tag, and the preference and mode are set
        // before the commit so onCreateDialog can use them.
        ColorDialogFragment fragment = ColorDialogFragment.newInstance();
        fragment.setPreference(this);
        fragment.setColorType(this.colorType);

        ((Activity) getContext()).getFragmentManager().beginTransaction()
                .add(fragment, getFragmentTag())
                .commit();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default value from XML is read as an int, falling back to 0, and arrives as the
        // Integer defaultValue below.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {

        int color;

        if (restoreValue) {
            // Uses the persisted value, or 0 if none has been stored.
            color = getPersistedInt(0);
        } else {
            color = (Integer) defaultValue;
        }

        // Goes through setColorValue so the change listener and persistence also apply to the
        // initial value.
        setColorValue(color);
    }

    /**
     * The dialog for picking the colour; in primary mode its listeners cast getActivity to
     * SettingsActivity, so it must be hosted there.
     */
    public static class ColorDialogFragment extends DialogFragment {

        private MaterialColorPreference preference;
        int colorType;
        private LineColorPicker primaryPicker;
        private LineColorPicker shadePicker;
        private TextView titleView;

        public static ColorDialogFragment newInstance() {
            return new ColorDialogFragment();
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        public void setPreference(MaterialColorPreference preference) {
            this.preference = preference;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The fragment saves none of its fields, so a copy recreated from saved state is
            // dismissed instead of being shown without its preference.
            if (savedInstanceState != null) {
                dismiss();
                return;
            }

            // When the fragment is not shown as a dialog, there is no dialog to attach a listener
            // to.
            if (!getShowsDialog()) {
                return;
            }

            // Styling is applied once the dialog is on screen; any failure is only logged, so
            // showing is not interrupted.
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    try {
                        DialogUtils.applyStyle(getDialog());
                    } catch (Exception e) {
                        Logger2.log("ColorDialogFragment", e.getMessage());
                    }
                }
            });
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_color_preference, null, false);

            primaryPicker = view.findViewById(R.id.color_picker);
            shadePicker = view.findViewById(R.id.shade_picker);
            titleView = view.findViewById(R.id.title);

            // Starts from the saved primary colour. In primary mode, every shade of each primary
            // is compared with it; on a match, that primary is selected and its shades are loaded
            // with the matching shade selected. If nothing matches, neither picker gets a
            // selection here.
            int selectedColor = SettingsActivity.getPrimaryColor();
            if (colorType == 0) {
                titleView.setText(R.string.primary_color);
                primaryPicker.setColors(ColorPalette.getPrimaryColors(context));

                for (int color : primaryPicker.getColors()) {
                    for (int shade : ColorPalette.getShades(context, color)) {
                        if (shade == selectedColor) {
                            primaryPicker.setSelectedColor(color);
                            shadePicker.setColors(ColorPalette.getShades(context, color));
                            shadePicker.setSelectedColor(shade);
                            break;
                        }
                    }
                }
            } else if (colorType == 1) {
                titleView.setText(R.string.accent_color);
                primaryPicker.setColors(ColorPalette.getAccentColors(context));
                shadePicker.setVisibility(View.GONE);
                selectedColor = SettingsActivity.getAccentColor();
                primaryPicker.setSelectedColor(selectedColor);
            }

            // The title background shows the current selection and follows both pickers below.
            titleView.setBackgroundColor(selectedColor);

            // In primary mode, choosing a primary reloads the shade row for it, selects the
            // primary itself among the shades, and previews it on the activity at once.
            primaryPicker.setOnColorChangedListener(new LineColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    titleView.setBackgroundColor(color);
                    if (colorType == 0) {
                        shadePicker.setColors(ColorPalette.getShades(context, primaryPicker.getColor()));
                        shadePicker.setSelectedColor(primaryPicker.getColor());
                        ((SettingsActivity) getActivity()).previewPrimaryColor(primaryPicker.getColor());
                    }
                }
            });

            shadePicker.setOnColorChangedListener(new LineColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    titleView.setBackgroundColor(color);
                }
            });

            builder.setView(view);

            // Primary mode stores the chosen shade as the preference value and sets the palette
            // found from the chosen primary; accent mode stores the chosen accent.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (colorType == 0) {
                        preference.setColorValue(shadePicker.getColor());
                        SettingsActivity.setPrimaryPalette(ColorPalette.findPalette(context, primaryPicker.getColor()));
                    } else if (colorType == 1) {
                        preference.setColorValue(primaryPicker.getColor());
                    }
                    dismiss();
                }
            });

            // Previews changed the activity's colours without saving them, so cancelling restores
            // the saved primary colour.
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (colorType == 0) {
                        ((SettingsActivity) getActivity()).previewPrimaryColor(SettingsActivity.getPrimaryColor());
                    }
                    dismiss();
                }
            });

            return builder.create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (colorType == 0 && getActivity() != null) {
                ((SettingsActivity) getActivity()).previewPrimaryColor(SettingsActivity.getPrimaryColor());
            }
        }
    }
}
