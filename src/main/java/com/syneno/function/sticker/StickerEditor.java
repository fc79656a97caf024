/*
 * Keeps the stickers and a current one that all setters and touches act on, so addSticker must
 * come first. The first change to a sticker snapshots it into an Edit. Adjust changes stay on the
 * item and reach the screen only through the draw paint, while strokes are rebuilt from scratch on
 * every change. applyEdit bakes the adjust values into the bitmaps and drops all snapshots;
 * discardEdit puts the snapshots back.
 */
package com.syneno.function.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.bean.StickerItem;
import com.syneno.function.edit.EditItem;
import com.syneno.function.sticker.emoji.ui.EmojiStickerUi.StickerStepListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editing canvas for stickers. Each sticker is drawn fitted to the centre of the view with its
 * saturation and transparency. Paint strokes (eraser or pen) are kept per sticker and rendered
 * over the bitmap the edit began with onto the sticker's own bitmap.
 */
public class StickerEditor extends View {

    private final List<StickerItem> stickers = new ArrayList<>();
    /**
     * Target of every setter, undo and touch. It is null until addSticker runs, so those calls
     * need a sticker added first.
     */
    private StickerItem currentBean;
    /** What each sticker looked like when its edit began, plus the edit's strokes and steps. */
    private final Map<StickerItem, Edit> edits = new HashMap<>();
    private StickerStepListener stepListener;
    private boolean canPaint, showSrc, drawPaintWidthCircle;
    private Stroke stroke;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the destination only where the mask is opaque, which turns the stroke mask into
     * transparency on the sticker.
     */
    private final Paint dstInPaint = new Paint();

    public StickerEditor(Context context) {
        this(context, null);
    }

    public StickerEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Adds a sticker and makes it the current one. */
    public void addSticker(StickerItem sticker) {
        stickers.add(sticker);
        currentBean = sticker;
        if (stepListener != null) stepListener.onBeanSelected(sticker);
        invalidate();
    }

    public EditItem getCurrentBean() {
        return currentBean;
    }

    public void setStickerEditSettingListener(StickerStepListener listener) {
        stepListener = listener;
    }

    public void setCanPaint(boolean canPaint) {
        this.canPaint = canPaint;
    }

    /** 1 = pen, 0 = eraser. */
    public void setPaintMode(int mode) {
        // Stored on the sticker and read when the next stroke starts; strokes already drawn keep
        // their mode.
        currentBean.setPaintMode(mode);
    }

    /** 0 = stiff, 1 = soft. */
    public void setPaintStyle(int style) {
        currentBean.setPaintStyle(style);
    }

    public void setPaintWidth(int width) {
        currentBean.setPaintWidth(width);
        invalidate();
    }

    public void setDrawPaintWidthCircle(boolean draw) {
        drawPaintWidthCircle = draw;
        invalidate();
    }

    public void setShowSrc(boolean show) {
        showSrc = show;
        invalidate();
    }

    public void setStickerSaturation(float saturation) {
        // edit is called first so that the snapshot holds the values from before this change.
        edit(currentBean);
        currentBean.setSaturation(saturation);
        invalidate();
    }

    public void setStickerAlpha(float alpha) {
        edit(currentBean);
        currentBean.setAlpha(alpha);
        invalidate();
    }

    /** Records the current saturation and alpha as one adjust step. */
    public void saveAdjustStep() {
        edit(currentBean).steps.add(new float[]{currentBean.getSaturation(), currentBean.getAlpha()});
    }

    public void undoAdjust() {
        Edit edit = edit(currentBean);
        // Needs at least one saved step. The previous step, or the start values when none is left,
        // becomes current: with steps {0.5, 0} and {0.5, 0.2}, undo returns to {0.5, 0}.
        edit.steps.remove(edit.steps.size() - 1);
        setAdjust(currentBean, edit.steps.isEmpty() ? edit.start : edit.steps.get(edit.steps.size() - 1));
        invalidate();
    }

    public void resetAdjust() {
        Edit edit = edit(currentBean);
        edit.steps.clear();
        setAdjust(currentBean, edit.start);
        invalidate();
    }

    private static void setAdjust(StickerItem sticker, float[] values) {
        sticker.setSaturation(values[0]);
        sticker.setAlpha(values[1]);
    }

    public void undoPaint() {
        Edit edit = edit(currentBean);
        // Needs at least one stroke; the remaining strokes are rendered again from the snapshot.
        edit.strokes.remove(edit.strokes.size() - 1);
        render(currentBean, edit);
    }

    public void resetPaint() {
        Edit edit = edit(currentBean);
        edit.strokes.clear();
        render(currentBean, edit);
    }

    /**
     * Keeps every edit: saturation and transparency are baked into the bitmaps, which then read
     * as neutral, and the next edit begins from here.
     */
    public void applyEdit() {
        // Only stickers with an Edit are touched. A sticker whose adjust values changed always has
        // one, because both adjust setters call edit.
        for (StickerItem sticker : edits.keySet()) {
            Bitmap bitmap = sticker.getBitmap();
            // A bitmap cannot be drawn onto itself, so it is copied first, then cleared and
            // redrawn through the adjust paint.
            Bitmap edited = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.eraseColor(Color.TRANSPARENT);
            new Canvas(bitmap).drawBitmap(edited, 0, 0, stickerPaint(sticker.getSaturation(), sticker.getAlpha()));
            // Saturation 1 and transparency 0 are neutral, so onDraw does not apply the baked
            // result a second time.
            setAdjust(sticker, new float[]{1f, 0f});
        }
        // Clearing the edits also drops their strokes, so painting can no longer be undone past
        // this point.
        edits.clear();
        invalidate();
    }

    /** Returns every edited sticker to how it was when its edit began. */
    public void discardEdit() {
        for (Map.Entry<StickerItem, Edit> entry : edits.entrySet()) {
            StickerItem sticker = entry.getKey();
            Bitmap bitmap = sticker.getBitmap();
            bitmap.eraseColor(Color.TRANSPARENT);
            // Pixels come back from the snapshot, which undoes all strokes; start restores the
            // adjust values.
            new Canvas(bitmap).drawBitmap(entry.getValue().src, 0, 0, null);
            setAdjust(sticker, entry.getValue().start);
        }
        edits.clear();
        invalidate();
    }

    private Edit edit(StickerItem sticker) {
        Edit edit = edits.get(sticker);
        if (edit == null) {
            edit = new Edit(sticker);
            edits.put(sticker, edit);
        }
        return edit;
    }

    /** Sticker bitmap to view coordinates: fitted to the centre of the view. */
    private Matrix stickerMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Example: a 200x100 bitmap in a 1000x1000 view is scaled by 5 to 1000x500 and shifted
        // down 250 pixels.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    private static Paint stickerPaint(float saturation, float alpha) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Transparency is inverted into paint alpha: 0.3 gives round(255 * 0.7) = 179, and 0 gives
        // 255.
        paint.setAlpha(Math.round(255 * (1 - alpha)));
        return paint;
    }

    /** Renders the edit's strokes as a mask over its source bitmap onto the sticker's bitmap. */
    private void render(StickerItem sticker, Edit edit) {
        Bitmap mask = Bitmap.createBitmap(edit.src.getWidth(), edit.src.getHeight(), Bitmap.Config.ARGB_8888);
        // An opaque black mask keeps every pixel. Eraser strokes cut holes with DST_OUT and later
        // pen strokes fill them again, so the order of strokes matters.
        mask.eraseColor(Color.BLACK);
        Canvas maskCanvas = new Canvas(mask);
        for (Stroke s : edit.strokes) {
            maskCanvas.drawPath(s.path, s.paint);
        }
        sticker.getBitmap().eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(sticker.getBitmap());
        // The snapshot is drawn rather than the current bitmap, which lets pen strokes bring back
        // pixels erased earlier in the same edit.
        canvas.drawBitmap(edit.src, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, dstInPaint);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPaint) return false;
        Matrix toBitmap = new Matrix();
        // Touches are mapped back through the inverse of the fit matrix, so strokes are stored in
        // bitmap pixels and stay aligned if the view is resized.
        stickerMatrix(currentBean.getBitmap()).invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        Edit edit = edit(currentBean);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mapRadius turns the view-pixel width into bitmap pixels: a width of 50 at a fit
                // scale of 5 gives 10.
                stroke = new Stroke(currentBean, toBitmap.mapRadius(currentBean.getPaintWidth()));
                stroke.path.moveTo(point[0], point[1]);
                edit.strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // UP also adds the final point; a move needs an earlier down to have created the
                // stroke.
                stroke.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_CANCEL:
                edit.strokes.remove(stroke);
                break;
            default:
                break;
        }
        // Every event re-renders the full mask from all strokes.
        render(currentBean, edit);
        if (event.getAction() == MotionEvent.ACTION_UP && stepListener != null) {
            stepListener.onStepAdded();
        }
        // getAction is compared unmasked, so a second finger's down or up falls to default and
        // only re-renders.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem sticker : stickers) {
            Edit edit = edits.get(sticker);
            // While showSrc is set, the current sticker is drawn as its snapshot with its start
            // values, for comparing before and after. Without an Edit its bitmap is still
            // unchanged and is drawn as usual.
            if (showSrc && sticker == currentBean && edit != null) {
                canvas.drawBitmap(edit.src, stickerMatrix(edit.src), stickerPaint(edit.start[0], edit.start[1]));
            } else {
                canvas.drawBitmap(sticker.getBitmap(), stickerMatrix(sticker.getBitmap()),
                        stickerPaint(sticker.getSaturation(), sticker.getAlpha()));
            }
        }
        if (drawPaintWidthCircle) {
            // The radius is half the width, so the circle's diameter equals the stroke width in
            // view pixels.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentBean.getPaintWidth() / 2f, circlePaint);
        }
    }

    /** A sticker's edit: its bitmap and values at the start, strokes and adjust steps since. */
    private static class Edit {
        final Bitmap src;
        final float[] start;
        final List<Stroke> strokes = new ArrayList<>();
        final List<float[]> steps = new ArrayList<>();

        Edit(StickerItem sticker) {
            // A non-mutable copy: later strokes and applyEdit write to the sticker's bitmap, not
            // to this one.
            src = sticker.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            start = new float[]{sticker.getSaturation(), sticker.getAlpha()};
        }
    }

    /** A stroke's path in bitmap coordinates, painted onto the mask by its mode, style and width. */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(StickerItem sticker, float width) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(width);
            paint.setColor(Color.BLACK);
            if (sticker.getPaintMode() == 0) {
                // The eraser removes mask alpha; the pen paints opaque black, which restores it.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            if (sticker.getPaintStyle() == 1) {
                // Soft brushes blur their edge by a quarter of the width plus 1: a width of 10
                // gives 3.5.
                paint.setMaskFilter(new BlurMaskFilter(width / 4 + 1, BlurMaskFilter.Blur.NORMAL));
            }
        }
    }
}
