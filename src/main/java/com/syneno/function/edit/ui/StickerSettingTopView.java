/*
 * Top bar for sticker editing, with undo, reset and an "origin" button that are found and wired up
 * after inflation. Undo and reset clicks go to the registered StickerTopTabListener. The origin
 * button reports press and release through onOriginTouch instead of through onClick. The owner
 * drives visibility: setOneStepBtnShow toggles undo, plus origin while originVisible is set, and
 * setTwoStepBtnShow toggles reset. No callbacks reach anyone until setStickerTopTabListener has
 * been given a listener.
 */
package com.syneno.function.edit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.absbase.ui.widget.RippleImageView;
import com.syneno.R;

public class StickerSettingTopView extends RelativeLayout implements View.OnClickListener {

    /**
     * Decides whether setOneStepBtnShow also shows or hides the origin button; changing it does
     * not change any visibility by itself.
     */
    private boolean originVisible = true;

    RippleImageView undoButton, resetButton, originButton;

    private StickerTopTabListener tabListener;

    public StickerSettingTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerSettingTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickerSettingTopView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        undoButton = findViewById(R.id.sticker_undo);
        resetButton = findViewById(R.id.sticker_reset);
        originButton = findViewById(R.id.sticker_origin);
        undoButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        originButton.setOnClickListener(this);

        // Returning false leaves the event to the button's own handling, so ripple and click still
        // run. CANCEL is treated like UP so the listener is not left in the pressed state when the
        // gesture is taken away.
        originButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabListener != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tabListener.onOriginTouch(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tabListener.onOriginTouch(false);
                    }
                }
                return false;
            }
        });
    }

    public void setOriginVisibility(boolean visible) {
        originVisible = visible;
    }


    public void setOneStepBtnShow(boolean show) {
        // Acts only when undo's visibility actually changes, so a repeated call with the same
        // value leaves the origin button as it is.
        if (show && undoButton.getVisibility() != View.VISIBLE) {
            undoButton.setVisibility(VISIBLE);
            if (originVisible) originButton.setVisibility(VISIBLE);
        } else if (!show && undoButton.getVisibility() == VISIBLE) {
            undoButton.setVisibility(View.GONE);
            if (originVisible) originButton.setVisibility(View.GONE);
        }

    }

    public void setTwoStepBtnShow(boolean show) {
        if (show && resetButton.getVisibility() != VISIBLE) {
            resetButton.setVisibility(VISIBLE);
        } else if (!show && resetButton.getVisibility() == VISIBLE) {
            resetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != tabListener) {
            switch (v.getId()) {
                case R.id.sticker_undo:
                    tabListener.onUndoClick();
                    break;
                case R.id.sticker_reset:
                    tabListener.onResetClick();
                    break;
                // Origin clicks also land here and do nothing; that button is handled only by the
                // touch listener.
                default:
                    break;
            }
        }
    }

    public void setStickerTopTabListener(StickerTopTabListener listener) {
        tabListener = listener;
    }


    public interface StickerTopTabListener {
        void onUndoClick();

        void onOriginTouch(boolean isTouched);

        void onResetClick();
    }
}
