/*
 * Gives any number of text views the same size, colour and typeface.
 */
package com.syneno.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The app's one text style for labels.
 */
public class TextStyleHelper {

    public static void applyTextStyle(TextView... views) {
        for (TextView view : views) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(Color.WHITE);
            // The medium weight comes from the sans-serif-medium family name rather than a bold
            // style.
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }
}
