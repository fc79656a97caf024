/*
 * Bottom panel for editing the selected sticker, with three tabs: eraser and pen show the brush
 * layout (size slider, stiff or soft style), and the sticker-set tab shows saturation and alpha
 * sliders. Slider, tab and style choices are pushed into the StickerEditor, which reports painted
 * steps and bean selections back through the step listener. Step counts are kept per bean, keyed
 * by the bean's hashCode, in one map for adjust steps and one for paint steps. A count of one
 * shows undo, and two or more also shows reset in the top view. Tabs and buttons do little until
 * setTopView and setEditStickerView have been called after inflation.
 */
package com.syneno.function.edit.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.absbase.AppContext;
import com.syneno.R;
import com.syneno.bean.StickerItem;
import com.syneno.function.collage.ui.CollageSeekBar;
import com.syneno.function.edit.EditItem;
import com.syneno.function.sticker.StickerEditor;
import com.syneno.function.sticker.emoji.ui.EmojiStickerUi.StickerStepListener;
import com.syneno.ui.view.BottomTabView;
import com.syneno.ui.view.BottomTabView.TabItem;
import com.syneno.ui.view.CustomNumSeekBar;
import com.syneno.ui.view.SeekBarChangeListener;
import com.syneno.utils.TextStyleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StickerSettingView extends LinearLayout implements View.OnClickListener,
        StickerSettingTopView.StickerTopTabListener, StickerStepListener, SeekBarChangeListener {

    private BottomTabView tabLayout;
    private ViewGroup brushLayout;

    private ViewGroup adjustLayout;

    private CollageSeekBar sizeSeekBar;

    private TextView stiffBrushText;
    private TextView softBrushText;

    private Drawable stiffIcon;
    private Drawable softIcon;

    private int accentColor;

    private ArrayList<TabItem> paintTabs;
    private TabItem currentTab, eraserTab, penTab, stickerSetTab;
    /**
     * Counts finished saturation/alpha drags per bean hashCode. Reads here unbox the value, so an
     * entry for currentBeanId must exist first; setEditStickerView, setVisibility and
     * onBeanSelected create it.
     */
    private Map<Integer, Integer> adjustSteps = new HashMap<>();
    /**
     * Paint steps per bean hashCode, with the same keying and precondition as adjustSteps.
     */
    private Map<Integer, Integer> paintSteps = new HashMap<>();
    /**
     * hashCode of the bean being edited; beans with equal hashCodes share their counts.
     */
    private int currentBeanId;

    private CollageSeekBar saturationSeekBar, alphaSeekBar;
    private TextView saturationText, alphaText;

    private StickerEditor stickerEditor;
    private StickerSettingTopView topView;

    /**
     * 1 is pen, 2 eraser, 3 the sticker-set adjust tab. Undo, reset and onBeanSelected use it to
     * pick which step map applies.
     */
    private int paintMode = 1;

    private StickerSettingListener settingListener;

    public StickerSettingView(Context context) {
        this(context, null);
    }

    public StickerSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Bounds are set once here because setCompoundDrawables draws a drawable at its own bounds
        // rather than sizing it.
        stiffIcon = getResources().getDrawable(R.drawable.gird_icon_sticker_stiff);
        stiffIcon.setBounds(0, 0, stiffIcon.getMinimumWidth(), stiffIcon.getMinimumHeight());
        softIcon = getResources().getDrawable(R.drawable.gird_icon_sticker_soft);
        softIcon.setBounds(0, 0, softIcon.getMinimumWidth(), softIcon.getMinimumHeight());

        accentColor = getResources().getColor(R.color.accent_color);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setItemLayoutId(R.layout.item_bottom_tab);
        tabLayout.setImageViewHighlight(true);
        tabLayout.setDividerVisibility(View.VISIBLE);
        tabLayout.setOnItemClickListener(new BottomTabView.OnTabItemClickListener() {
            @Override
            public void onItemClick(int position, TabItem item) {
                onTabSelected(item);
            }
        });

        paintTabs = new ArrayList<>();
        eraserTab = new TabItem();
        eraserTab.setIconResId(R.drawable.gird_icon_eraser);
        // The ID value is stored on each tab, but tab handling here compares TabItem references,
        // not this value.
        eraserTab.putData("ID", 0);
        paintTabs.add(eraserTab);

        penTab = new TabItem();
        penTab.setIconResId(R.drawable.gird_icon_pen);
        penTab.putData("ID", 1);
        paintTabs.add(penTab);

        stickerSetTab = new TabItem();
        stickerSetTab.setIconResId(R.drawable.gird_icon_sticker_set);
        stickerSetTab.putData("ID", 2);
        paintTabs.add(stickerSetTab);

        tabLayout.setData(paintTabs);
        // Highlights the eraser tab, matching the tab that resetState selects.
        tabLayout.setChecked(0);

        brushLayout = findViewById(R.id.brush_layout);
        adjustLayout = findViewById(R.id.adjust_layout);

        sizeSeekBar = findViewById(R.id.seekbar);
        sizeSeekBar.setOnSeekBarChangeListener(this);

        stiffBrushText = findViewById(R.id.stiff_brush);
        softBrushText = findViewById(R.id.soft_brush);

        saturationSeekBar = findViewById(R.id.seekbar_saturation);
        alphaSeekBar = findViewById(R.id.seekbar_alpha);

        saturationSeekBar.setBackgroundGradientColor(new int[]{
                getColorValue(R.color.sticker_saturation_color_1),
                getColorValue(R.color.sticker_saturation_color_2)});
        alphaSeekBar.setBackgroundGradientColor(new int[]{
                getColorValue(R.color.sticker_alpha_color_1),
                getColorValue(R.color.sticker_alpha_color_2)});

        saturationSeekBar.setOnSeekBarChangeListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(this);

        saturationText = findViewById(R.id.tv_saturation);
        alphaText = findViewById(R.id.tv_alpha);

        saturationText.setText(getResources().getString(R.string.sticker_setting_saturation));
        alphaText.setText(getResources().getString(R.string.sticker_setting_alpha));


        stiffBrushText.setOnClickListener(this);
        softBrushText.setOnClickListener(this);

        TextStyleHelper.applyTextStyle(saturationText, alphaText, stiffBrushText, softBrushText);

        // stickerEditor and topView are still null here, so onTabSelected returns early.
        // resetState only checks the first tab, sets paintMode to 2 and resets the sliders and
        // brush style.
        resetState();

    }

    private void onTabSelected(TabItem item) {
        // Returns early before an editor is attached and when the current tab is re-selected, so
        // resetState on a panel already on eraser relies on updateBrushTopView for the mode.
        if (stickerEditor == null || currentTab == item) return;

        currentTab = item;

        if (item == penTab || item == eraserTab) {
            adjustLayout.setVisibility(GONE);
            brushLayout.setVisibility(VISIBLE);
            // updateBrushTopView sets mode 2 first, so the setMode call below must come after it
            // for the pen tab to end in mode 1.
            updateBrushTopView();
            if (stickerEditor != null) {
                stickerEditor.setCanPaint(true);
                if (item == penTab) {
                    setMode(1);
                } else if (item == eraserTab) {
                    setMode(2);
                }
            }
        } else if (item == stickerSetTab) {
            brushLayout.setVisibility(GONE);
            adjustLayout.setVisibility(VISIBLE);
            updateStickerTopView();
            // paintMode is already 3 from updateStickerTopView; painting is switched off while
            // adjusting.
            stickerEditor.setCanPaint(false);
        }
    }

    /**
     * Mode 1 maps to editor paint mode 1 and mode 2 to editor paint mode 0. Mode 3 only records
     * paintMode and leaves the editor's paint mode unchanged.
     */
    private void setMode(int mode) {
        this.paintMode = mode;
        if (mode == 1) {//画笔模式
            if (stickerEditor != null) {
                stickerEditor.setPaintMode(1);
            }
        } else if (mode == 2) {//橡皮模式
            if (stickerEditor != null) {
                stickerEditor.setPaintMode(0);
            }
        }
    }


    /**
     * Tints the chosen style's icon with the accent color via SRC_IN and clears the other icon's
     * filter, then re-sets both drawables so the text views redraw them. Stiff sends paint style
     * 0, soft sends 1.
     */
    private void selectBrushStyle(boolean selectStiff) {
        if (selectStiff) {
            stiffBrushText.setSelected(true);
            stiffIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            stiffBrushText.setCompoundDrawables(stiffIcon, null, null, null);
            softBrushText.setSelected(false);
            softIcon.setColorFilter(null);
            softBrushText.setCompoundDrawables(softIcon, null, null, null);

            if (stickerEditor != null) stickerEditor.setPaintStyle(0);
        } else {
            stiffBrushText.setSelected(false);
            stiffIcon.setColorFilter(null);
            stiffBrushText.setCompoundDrawables(stiffIcon, null, null, null);
            softBrushText.setSelected(true);
            softIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            softBrushText.setCompoundDrawables(softIcon, null, null, null);
            if (stickerEditor != null) stickerEditor.setPaintStyle(1);
        }

    }

    /**
     * Counts map to buttons as follows: 0 hides both, 1 shows undo only, 2 or more shows undo and
     * reset. For example, after three slider drags both are shown.
     */
    private void updateStickerTopView() {
        setMode(3);
        if (topView != null) {
            topView.setOriginVisibility(true);
            //update top view state
            if (adjustSteps.get(currentBeanId) >= 2) {
                topView.setTwoStepBtnShow(true);
                topView.setOneStepBtnShow(true);
            } else if (adjustSteps.get(currentBeanId) >= 1) {
                topView.setOneStepBtnShow(true);
                topView.setTwoStepBtnShow(false);
            } else {
                topView.setOneStepBtnShow(false);
                topView.setTwoStepBtnShow(false);
            }
        }
    }

    /**
     * Same mapping as updateStickerTopView, applied to paintSteps. Setting mode 2 here is why
     * resetState ends in eraser mode.
     */
    private void updateBrushTopView() {
        setMode(2);
        if (topView != null) {
            topView.setOriginVisibility(true);
            //update top view state
            if (paintSteps.get(currentBeanId) >= 2) {
                topView.setTwoStepBtnShow(true);
                topView.setOneStepBtnShow(true);
            } else if (paintSteps.get(currentBeanId) >= 1) {
                topView.setOneStepBtnShow(true);
                topView.setTwoStepBtnShow(false);
            } else {
                topView.setOneStepBtnShow(false);
                topView.setTwoStepBtnShow(false);
            }
        }
    }

    /**
     * Colors are read through the application context rather than this view's context.
     */
    private int getColorValue(int resColorId) {
        return AppContext.getContext().getResources().getColor(resColorId);
    }

    /**
     * Commits the edit via applyEdit, then returns the panel to its initial eraser state with all
     * counts zeroed; topView and stickerEditor must be set.
     */
    public void hideAndReset() {
        topView.setVisibility(GONE);
        topView.setOneStepBtnShow(false);
        topView.setTwoStepBtnShow(false);
        stickerEditor.setCanPaint(true);
        stickerEditor.applyEdit();
        if (settingListener != null) settingListener.onSettingsReset();
        resetState();
    }

    /**
     * Same teardown as hideAndReset, but drops the edit via discardEdit.
     */
    public void hideAndClear() {
        topView.setVisibility(GONE);
        topView.setOneStepBtnShow(false);
        topView.setTwoStepBtnShow(false);
        stickerEditor.setCanPaint(true);
        stickerEditor.discardEdit();
        if (settingListener != null) settingListener.onSettingsReset();
        resetState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stiff_brush:
                selectBrushStyle(true);
                break;
            case R.id.soft_brush:
                selectBrushStyle(false);
                break;
            default:
                break;
        }
    }

    // consume all touches so they do not reach the views below
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onUndoClick() {

        // Adjust undo lowers the count first so the buttons reflect the remaining steps. After
        // undoAdjust the sliders are reloaded from the bean, e.g. saturation 1.2 gives progress 60
        // and alpha 0.4 gives 40.
        if (this.paintMode == 3) {
            int currentStep = adjustSteps.get(currentBeanId) - 1;

            if (currentStep >= 2) {
                topView.setTwoStepBtnShow(true);
                topView.setOneStepBtnShow(true);
            } else if (currentStep >= 1) {
                topView.setOneStepBtnShow(true);
                topView.setTwoStepBtnShow(false);
            } else {
                topView.setOneStepBtnShow(false);
                topView.setTwoStepBtnShow(false);
            }
            adjustSteps.put(currentBeanId, currentStep);
            stickerEditor.undoAdjust();

            EditItem bean = stickerEditor.getCurrentBean();
            if (bean != null) {
                if (bean instanceof StickerItem) {
                    StickerItem stickerBean = (StickerItem) bean;
                    float saturation = stickerBean.getSaturation();
                    saturationSeekBar.setProgress(Math.round(saturation * 50));

                    float alpha = stickerBean.getAlpha();
                    alphaSeekBar.setProgress(Math.round(alpha * 100));
                }
            }
        } else if (this.paintMode == 1 || this.paintMode == 2) {//画笔模式 or 橡皮模式
            // Paint undo: once no paint steps remain, the size slider goes back to 50 with stiff
            // style.
            int currentStep = paintSteps.get(currentBeanId) - 1;

            if (currentStep >= 2) {
                topView.setTwoStepBtnShow(true);
                topView.setOneStepBtnShow(true);
            } else if (currentStep >= 1) {
                topView.setOneStepBtnShow(true);
                topView.setTwoStepBtnShow(false);
            } else {
                topView.setOneStepBtnShow(false);
                topView.setTwoStepBtnShow(false);
                resetSizeSlider();
            }
            paintSteps.put(currentBeanId, currentStep);
            stickerEditor.undoPaint();
        }
    }

    @Override
    public void onResetClick() {
        // Reset zeroes only the current bean's count in the active map, and the sliders are reset
        // before the editor call.
        if (this.paintMode == 3) {
            adjustSteps.put(currentBeanId, 0);

            topView.setOneStepBtnShow(false);
            topView.setTwoStepBtnShow(false);
            //reset seekbars
            resetSliders();
            stickerEditor.resetAdjust();
        } else if (this.paintMode == 1 || this.paintMode == 2) {
            paintSteps.put(currentBeanId, 0);

            topView.setOneStepBtnShow(false);
            topView.setTwoStepBtnShow(false);
            //reset size seekbar
            resetSizeSlider();
            stickerEditor.resetPaint();
        }
    }

    @Override
    public void onOriginTouch(boolean isTouch) {
        // true while the origin button is held and false on release or cancel, so the editor shows
        // the source only during the press.
        stickerEditor.setShowSrc(isTouch);
    }

    /**
     * Requires a current bean, and that bean's counts are set to zero even if they already exist.
     * Registering as listener routes onStepAdded and onBeanSelected here; then the eraser tab is
     * selected unless it is already current.
     */
    public void setEditStickerView(StickerEditor editStickerView) {
        stickerEditor = editStickerView;
        EditItem bean = stickerEditor.getCurrentBean();
        currentBeanId = bean.hashCode();

        adjustSteps.put(currentBeanId, 0);
        paintSteps.put(currentBeanId, 0);

        stickerEditor.setStickerEditSettingListener(this);
        onTabSelected(eraserTab);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only a change to VISIBLE with an editor attached is handled.
        if (visibility == VISIBLE && stickerEditor != null) {

            if (stickerEditor.getCurrentBean() == null) {
                // No bean to edit: the nested call with GONE skips this branch, then the same
                // teardown as hideAndReset runs.
                setVisibility(GONE);
                topView.setVisibility(GONE);
                topView.setOriginVisibility(true);
                topView.setOneStepBtnShow(false);
                topView.setTwoStepBtnShow(false);
                stickerEditor.setCanPaint(true);
                stickerEditor.applyEdit();
                if (settingListener != null) settingListener.onSettingsReset();
                resetState();
            } else {
                // Otherwise the current bean is adopted, keeping its existing counts or adding
                // zero entries for a new bean.
                EditItem currentBean = stickerEditor.getCurrentBean();
                currentBeanId = currentBean.hashCode();
                if (!adjustSteps.containsKey(currentBeanId)) {
                    adjustSteps.put(currentBeanId, 0);
                }
                if (!paintSteps.containsKey(currentBeanId)) {
                    paintSteps.put(currentBeanId, 0);
                }
            }

        }
    }

    public void resetState() {
        // The tab and mode are set before the counts are cleared and the top view is updated from
        // them, so the panel ends with both buttons hidden.
        tabLayout.setChecked(0);
        onTabSelected(eraserTab);
        clearStepCounts();
        updateBrushTopView();
        resetSliders();
        resetSizeSlider();
    }

    private void clearStepCounts() {
        // put on an existing key only replaces its value, which is not a structural change, so
        // writing while iterating keySet does not throw. Keys are kept and values become 0.
        Set<Integer> modes = adjustSteps.keySet();
        for (Integer key : modes) {
            adjustSteps.put(key, 0);
        }
        modes = paintSteps.keySet();
        for (Integer key : modes) {
            paintSteps.put(key, 0);
        }
    }

    public void resetSliders() {
        // 50 corresponds to saturation 1.0 under the progress/50 mapping in onProgressChanged.
        saturationSeekBar.setProgress(50);
        alphaSeekBar.setProgress(0);
    }

    public void resetSizeSlider() {
        // Size 50 and stiff style are the brush defaults.
        sizeSeekBar.setProgress(50);
        selectBrushStyle(true);
    }

    /**
     * Shows the top view and routes its undo, reset and origin callbacks to this panel.
     */
    public void setTopView(StickerSettingTopView topView) {
        this.topView = topView;
        this.topView.setVisibility(VISIBLE);
        this.topView.setStickerTopTabListener(this);
    }

    public void setStickerSettingListener(StickerSettingListener listener) {
        settingListener = listener;
    }

    @Override
    public void onStepAdded() {
        // Called by the editor after each paint step and counted in paintSteps whatever the tab;
        // for example, going from 1 to 2 reveals reset.
        int currentStep = paintSteps.get(currentBeanId);
        currentStep++;
        if (currentStep >= 2) {
            topView.setTwoStepBtnShow(true);
            topView.setOneStepBtnShow(true);
        } else if (currentStep >= 1) {
            topView.setOneStepBtnShow(true);
            topView.setTwoStepBtnShow(false);
        } else {
            topView.setOneStepBtnShow(false);
            topView.setTwoStepBtnShow(false);
        }
        paintSteps.put(currentBeanId, currentStep);
    }

    @Override
    public void onBeanSelected(EditItem bean) {
        // Non-sticker beans are ignored, leaving currentBeanId and the controls as they were.
        StickerItem stickerBean = (bean instanceof StickerItem) ? (StickerItem) bean : null;
        if (stickerBean == null) return;

        currentBeanId = stickerBean.hashCode();
        if (!adjustSteps.containsKey(currentBeanId)) {
            adjustSteps.put(currentBeanId, 0);
        }
        if (!paintSteps.containsKey(currentBeanId)) {
            paintSteps.put(currentBeanId, 0);
        }

        // The count for the active tab decides the buttons; modes 1 and 2 share paintSteps.
        int currentStep = paintMode == 3 ? adjustSteps.get(currentBeanId) : paintSteps.get(currentBeanId);
        if (currentStep >= 2) {
            topView.setTwoStepBtnShow(true);
            topView.setOneStepBtnShow(true);
        } else if (currentStep >= 1) {
            topView.setOneStepBtnShow(true);
            topView.setTwoStepBtnShow(false);
        } else {
            topView.setOneStepBtnShow(false);
            topView.setTwoStepBtnShow(false);
        }

        // Sliders, brush style and size are loaded from the bean using the inverse of the
        // onProgressChanged mappings, so saturation 0.5 gives progress 25.
        float saturation = stickerBean.getSaturation();
        saturationSeekBar.setProgress(Math.round(saturation * 50));

        float alpha = stickerBean.getAlpha();
        alphaSeekBar.setProgress(Math.round(alpha * 100));

        boolean isSoftStyle = stickerBean.getPaintStyle() == 1;
        if (isSoftStyle) {
            selectBrushStyle(false);
        } else {
            selectBrushStyle(true);
        }
        sizeSeekBar.setProgress(stickerBean.getPaintWidth());
    }

    @Override
    public void onProgressChanged(CustomNumSeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every reported change is forwarded. Saturation is
        // progress/50 (75 gives 1.5), alpha is progress/100 (40 gives 0.4), and width is the raw
        // progress.
        switch (seekBar.getId()) {
            case R.id.seekbar_saturation:
                if (stickerEditor != null) {
                    stickerEditor.setStickerSaturation(progress * 1.0f / 50);
                }
                break;
            case R.id.seekbar_alpha:
                if (stickerEditor != null) {
                    stickerEditor.setStickerAlpha(progress / 100f);
                }
                break;
            case R.id.seekbar:
                if (stickerEditor != null) {
                    stickerEditor.setPaintWidth(progress);
                }
        }
    }

    @Override
    public void onStartTrackingTouch(CustomNumSeekBar seekBar) {
        // Only the size slider shows the width preview circle while it is dragged.
        if (stickerEditor != null && seekBar.getId() == R.id.seekbar) {
            stickerEditor.setDrawPaintWidthCircle(true);
        }
    }

    @Override
    public void onStopTrackingTouch(CustomNumSeekBar seekBar) {
        if (stickerEditor != null) {
            if (seekBar.getId() == R.id.seekbar) {
                stickerEditor.setDrawPaintWidthCircle(false);
            } else {
                int currentStep = adjustSteps.get(currentBeanId);
                currentStep++;

                if (currentStep >= 2) {
                    topView.setOneStepBtnShow(true);
                    topView.setTwoStepBtnShow(true);
                } else if (currentStep >= 1) {
                    topView.setOneStepBtnShow(true);
                    topView.setTwoStepBtnShow(false);
                } else {
                    topView.setOneStepBtnShow(false);
                    topView.setTwoStepBtnShow(false);
                }
                adjustSteps.put(currentBeanId, currentStep);
                stickerEditor.saveAdjustStep();
            }

        }
    }

    /**
     * Notified after hideAndReset, hideAndClear and the no-bean path of setVisibility.
     */
    public interface StickerSettingListener {
        void onSettingsReset();
    }

}
