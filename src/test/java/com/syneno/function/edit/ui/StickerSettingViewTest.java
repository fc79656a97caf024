/*
 * Tests the sticker settings panel against a real StickerEditor holding one 100x100 opaque red
 * sticker, drawn with native graphics so pixels can be read back. Touches go to the editor, the
 * panel's sliders and the top bar's undo, reset and origin buttons; results are read from the
 * sticker's bitmap, its paint and adjust values and the buttons' visibility.
 */
package com.syneno.function.edit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.syneno.R;
import com.syneno.bean.StickerItem;
import com.syneno.function.sticker.StickerEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerSettingViewTest {

    private StickerSettingView panel;
    private StickerSettingTopView top;
    private StickerEditor editor;
    private StickerItem item;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        panel = (StickerSettingView) inflater.inflate(R.layout.sticker_setting_layout, null);
        top = (StickerSettingTopView) inflater.inflate(R.layout.sticker_setting_top_layout, null);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        item = new StickerItem(bitmap);
        editor = new StickerEditor(context);
        editor.addSticker(item);
        // The editor is laid out at the bitmap's own 100x100, so touch coordinates line up with
        // the pixels alphaAt reads.
        layout(editor, 100, 100);
        // 400x400 gives the panel's sliders a track wide enough to drag.
        layout(panel, 400, 400);
        panel.setTopView(top);
        panel.setEditStickerView(editor);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private void stroke(float x0, float x1) {
        touch(editor, MotionEvent.ACTION_DOWN, x0, 50);
        touch(editor, MotionEvent.ACTION_MOVE, x1, 50);
        touch(editor, MotionEvent.ACTION_UP, x1, 50);
    }

    /** Drags a slider from its left end to the given progress. */
    private SeekBar drag(int id, int progress) {
        SeekBar bar = panel.findViewById(id);
        // Track is the width between the paddings; e.g. a 300 px track with max 100 puts progress
        // 53 at paddingLeft + 159.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingLeft() + track * progress / (float) bar.getMax(),
                bar.getHeight() / 2f);
        return bar;
    }

    private int alphaAt(int x) {
        // Reads the sticker's own bitmap on row 50, the row every stroke follows, not what is
        // drawn on screen.
        return Color.alpha(item.getBitmap().getPixel(x, 50));
    }

    private View tab(int position) {
        return ((ViewGroup) panel.findViewById(R.id.tab_layout)).getChildAt(position);
    }

    @Test
    public void brushStrokesUndoResetAndStyle() {
        View undo = top.findViewById(R.id.sticker_undo);
        View reset = top.findViewById(R.id.sticker_reset);
        // Mode 0, on tab 0, makes stroked pixels transparent; tab 1 switches to mode 1, which
        // paints them opaque again.
        assertEquals(0, item.getPaintMode());
        assertTrue(tab(0).isSelected());

        touch(editor, MotionEvent.ACTION_DOWN, 70, 50);
        touch(editor, MotionEvent.ACTION_MOVE, 90, 50);
        // A cancelled stroke changes no pixels and leaves nothing to undo.
        touch(editor, MotionEvent.ACTION_CANCEL, 90, 50);
        assertEquals(255, alphaAt(80));
        assertEquals(View.GONE, undo.getVisibility());

        stroke(10, 30);
        assertEquals(0, alphaAt(20));
        assertEquals(255, alphaAt(90));
        tab(1).performClick();
        assertEquals(1, item.getPaintMode());
        stroke(20, 20);
        assertEquals(255, alphaAt(20));
        assertEquals(View.VISIBLE, reset.getVisibility());

        // Undo takes back only the mode 1 stroke, so pixel 20 turns transparent again; afterwards
        // reset hides while undo stays shown.
        undo.performClick();
        assertEquals(0, alphaAt(20));
        assertEquals(View.VISIBLE, undo.getVisibility());
        assertEquals(View.GONE, reset.getVisibility());

        stroke(60, 60);
        // Reset drops every stroke, including the first, and hides undo.
        reset.performClick();
        assertEquals(255, alphaAt(20));
        assertEquals(View.GONE, undo.getVisibility());

        panel.findViewById(R.id.soft_brush).performClick();
        assertEquals(1, item.getPaintStyle());
        panel.findViewById(R.id.stiff_brush).performClick();
        assertEquals(0, item.getPaintStyle());
    }

    @Test
    public void adjustStepsUndoAndReset() {
        tab(2).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.adjust_layout).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.brush_layout).getVisibility());
        // While the adjust tab is open the editor ignores touches.
        assertFalse(touch(editor, MotionEvent.ACTION_DOWN, 50, 50));

        // Laid out again because the adjust layout was hidden at the first layout, which left its
        // sliders without width.
        layout(panel, 400, 400);
        View undo = top.findViewById(R.id.sticker_undo);
        SeekBar saturation = drag(R.id.seekbar_saturation, 53);
        assertEquals(View.VISIBLE, undo.getVisibility());
        SeekBar alpha = drag(R.id.seekbar_alpha, 59);
        drag(R.id.seekbar_alpha, 100);
        // Saturation is progress over 50, so 53 gives 1.06 and 50 gives 1; alpha is progress over
        // 100, so 59 gives 0.59 and 100 gives 1.
        assertEquals(1.06f, item.getSaturation(), 0.001f);
        assertEquals(1f, item.getAlpha(), 0.001f);

        // Undo reverts only the last drag, alpha from 100 back to 59, moving both the slider and
        // the sticker; saturation stays at 53.
        undo.performClick();
        assertEquals(53, saturation.getProgress());
        assertEquals(59, alpha.getProgress());
        assertEquals(1.06f, item.getSaturation(), 0.001f);
        assertEquals(0.59f, item.getAlpha(), 0.001f);

        drag(R.id.seekbar_alpha, 50);
        top.findViewById(R.id.sticker_reset).performClick();
        assertEquals(1f, item.getSaturation(), 0.001f);
        assertEquals(0f, item.getAlpha(), 0.001f);
        assertEquals(50, saturation.getProgress());
        assertEquals(View.GONE, undo.getVisibility());
    }

    @Test
    public void originShownWhileHeld() {
        stroke(10, 30);
        View origin = top.findViewById(R.id.sticker_origin);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.draw(new Canvas(screen));
        assertEquals(0, Color.alpha(screen.getPixel(20, 50)));

        // While the origin button is held the editor draws the unedited red sticker; release
        // brings back the erased view.
        touch(origin, MotionEvent.ACTION_DOWN, 1, 1);
        screen.eraseColor(Color.TRANSPARENT);
        editor.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(20, 50));

        touch(origin, MotionEvent.ACTION_UP, 1, 1);
        screen.eraseColor(Color.TRANSPARENT);
        editor.draw(new Canvas(screen));
        assertEquals(0, Color.alpha(screen.getPixel(20, 50)));
    }

    @Test
    public void hideAndResetKeepsEditHideAndClearDiscardsIt() {
        stroke(10, 30);
        // hideAndReset hides the top bar but keeps the stroke already made.
        panel.hideAndReset();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, alphaAt(20));

        stroke(70, 90);
        assertEquals(0, alphaAt(80));
        // hideAndClear throws away only the stroke made since hideAndReset; the earlier one at x
        // 20 stays.
        panel.hideAndClear();
        assertEquals(255, alphaAt(80));
        assertEquals(0, alphaAt(20));
    }
}
