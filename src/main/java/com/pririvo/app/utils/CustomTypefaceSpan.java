/*
 * A span that applies one fixed Typeface both when text is measured and when it is drawn, so
 * widths and glyphs match. Bold or italic that the paint's old style had, but the new typeface
 * lacks, is simulated.
 */
package com.pririvo.app.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;

	public CustomTypefaceSpan(Typeface typeface) {
		super("");
		this.typeface = typeface;
	}

	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyStyle(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyStyle(paint, typeface);
	}

	private static void applyStyle(Paint paint, Typeface tf) {
		int oldStyle;
		Typeface old = paint.getTypeface();
		if (old == null) {
			oldStyle = 0;
		} else {
			oldStyle = old.getStyle();
		}

		// These are the style bits the paint had but tf lacks. For example, an old BOLD_ITALIC
		// style over a NORMAL tf leaves both bits set.
		int fake = oldStyle & ~tf.getStyle();
		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}
}
