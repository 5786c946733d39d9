package com.ixvoro.filemaster.util;

import android.content.Context;
import android.graphics.Color;

import com.root.clean.boost.explorer.filemanager.R;

/**
 * Material colour palettes: the primary colours (the 500 shades listed in
 * default_color_choice_values), their shades 300 to 900, and one accent per palette.
 */
public class ColorPalette {
    private static final int[][] SHADES = {
            {0xFFE57373, 0xFFF44336, 0xFFD32F2F, 0xFFB71C1C},
            {0xFFF06292, 0xFFE91E63, 0xFFC2185B, 0xFF880E4F},
            {0xFFBA68C8, 0xFF9C27B0, 0xFF7B1FA2, 0xFF4A148C},
            {0xFF7986CB, 0xFF3F51B5, 0xFF303F9F, 0xFF1A237E},
            {0xFF64B5F6, 0xFF2196F3, 0xFF1976D2, 0xFF0D47A1},
            {0xFF4DB6AC, 0xFF009688, 0xFF00796B, 0xFF004D40},
            {0xFF81C784, 0xFF4CAF50, 0xFF388E3C, 0xFF1B5E20},
            {0xFFFFB74D, 0xFFFF9800, 0xFFF57C00, 0xFFE65100},
    };
    private static final int[] ACCENTS = {
            0xFFFF5252, 0xFFFF4081, 0xFFE040FB, 0xFF536DFE, 0xFF448AFF, 0xFF64FFDA, 0xFF69F0AE, 0xFFFFAB40,
    };

    public static int[] getPrimaryColors(Context context) {
        String[] values = context.getResources().getStringArray(R.array.default_color_choice_values);
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            colors[i] = Color.parseColor(values[i]);
        }
        return colors;
    }

    public static int[] getAccentColors(Context context) {
        return ACCENTS.clone();
    }

    /**
     * The shades of the palette holding the colour, or only the colour itself when no palette
     * holds it.
     */
    public static int[] getShades(Context context, int color) {
        int palette = findPalette(context, color);
        return palette >= 0 ? SHADES[palette].clone() : new int[]{color};
    }

    /**
     * The index of the palette holding the colour, or -1.
     */
    public static int findPalette(Context context, int color) {
        for (int i = 0; i < SHADES.length; i++) {
            for (int shade : SHADES[i]) {
                if (shade == color) {
                    return i;
                }
            }
        }
        return -1;
    }
}
