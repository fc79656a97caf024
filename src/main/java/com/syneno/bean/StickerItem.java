/*
 * Holds one sticker's bitmap together with the adjust and brush values that the sticker editor
 * reads and changes. The editor draws strokes and baked adjustments straight into this bitmap.
 */
package com.syneno.bean;

import android.graphics.Bitmap;

import com.syneno.function.edit.EditItem;

/**
 * A sticker: its (editable) bitmap, its adjust values and the brush settings used on it.
 */
public class StickerItem extends EditItem {

    /**
     * Never replaced; edits change its pixels in place.
     */
    private final Bitmap bitmap;
    /** 1.0 is the bitmap's own saturation. */
    private float saturation = 1f;
    /** Amount of transparency: 0 is opaque, 1 is invisible. */
    private float alpha;
    /** 1 = pen, 0 = eraser. */
    private int paintMode = 1;
    /** 0 = stiff, 1 = soft. */
    private int paintStyle;
    /**
     * Width in view pixels; the editor maps it to bitmap pixels by the current fit scale.
     */
    private int paintWidth = 50;

    public StickerItem(Bitmap bitmap) {
        // Copies into a mutable ARGB_8888 bitmap, so the editor can draw on it while the caller's
        // bitmap stays as it was.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getPaintMode() {
        return paintMode;
    }

    public void setPaintMode(int paintMode) {
        this.paintMode = paintMode;
    }

    public int getPaintStyle() {
        return paintStyle;
    }

    public void setPaintStyle(int paintStyle) {
        this.paintStyle = paintStyle;
    }

    public int getPaintWidth() {
        return paintWidth;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }
}
