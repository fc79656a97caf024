/*
 * SeekBar that paints its current progress as white 11sp text centred over the thumb. It also
 * offers a listener setter that passes itself as a CustomNumSeekBar instead of a plain SeekBar.
 */
package com.syneno.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * A SeekBar that draws its progress number above the thumb (give it some top padding).
 */
public class CustomNumSeekBar extends SeekBar {

    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomNumSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        numPaint.setColor(Color.WHITE);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    /**
     * An overload, not an override: the parameter type differs, so the platform setter stays
     * callable and replaces this wrapper if used.
     */
    public void setOnSeekBarChangeListener(final SeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(CustomNumSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(CustomNumSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(CustomNumSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Thumb bounds are relative to the track, which is drawn shifted by the left padding minus
        // the thumb offset. Adding that shift gives the thumb centre in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
        // The baseline sits at y = text size: 11sp at a scaled density of 2 is 22 pixels from the
        // top.
        canvas.drawText(String.valueOf(getProgress()), x, numPaint.getTextSize(), numPaint);
    }
}
