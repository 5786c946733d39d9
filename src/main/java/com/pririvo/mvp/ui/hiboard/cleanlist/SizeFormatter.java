/*
 * Turns a byte count into a two-decimal value and a unit, stepping by 1024 up to GB. Unit labels
 * come from string resources when App has a context, otherwise from fixed literals.
 */
package com.pririvo.mvp.ui.hiboard.cleanlist;

import android.content.Context;

import com.pririvo.App;
import com.pririvo.R;

import java.text.DecimalFormat;

public class SizeFormatter {

    /**
     * Always shows two decimals; for example, 1536 bytes gives "1.50" KB.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static FormattedSize formatSize(long size) {
        String value = "";
        String unit = "";

        Context context = App.getContext();
        // Zero and negative sizes both show a plain "0" with the byte unit and no decimals.
        if (size <= 0) {
            value = new DecimalFormat("0").format(0l);
            unit = context == null ? "B" : context.getString(R.string.sizeUnit_B);
        } else if (size / (1024 * 1024 * 1024) > 0) {
            value = decimalFormat.format((double) size / (1024 * 1024 * 1024));
            unit = context == null ? "GB" : context.getString(R.string.sizeUnit_Gb);
        } else if (size / (1024 * 1024) > 0) {
            value = decimalFormat.format((double) size / (1024 * 1024));
            unit = context == null ? "MB" : context.getString(R.string.sizeUnit_Mb);
        } else if (size / 1024 > 0) {
            value = decimalFormat.format((double) size / 1024);
            unit = context == null ? "KB" : context.getString(R.string.sizeUnit_kb);
        } else {
            // Counts under 1024 still get two decimals, so 512 bytes gives "512.00".
            value = decimalFormat.format((double) size);
            unit = context == null ? "B" : context.getString(R.string.sizeUnit_B);
        }
        return FormattedSize.create(value, unit);

    }

    /**
     * An immutable value and unit pair; callers join the two with no space between them.
     */
    public static class FormattedSize {
        public final String value;
        public final String unit;

        private FormattedSize(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public static FormattedSize create(String value, String unit) {
            return new FormattedSize(value, unit);
        }
    }
}
