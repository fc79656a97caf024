/*
 * Number seek bar whose progress drawable can be swapped for a horizontal gradient built from the
 * given colours.
 */
package com.syneno.function.collage.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.syneno.ui.view.CustomNumSeekBar;

/**
 * A number seek bar whose track can be a left-to-right colour gradient.
 */
public class CollageSeekBar extends CustomNumSeekBar {

    public CollageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundGradientColor(int[] colors) {
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // The corner radius is 2 dp, so it scales with the screen: at density 3 it is 6 pixels.
        track.setCornerRadius(getResources().getDisplayMetrics().density * 2);
        setProgressDrawable(track);
    }
}
