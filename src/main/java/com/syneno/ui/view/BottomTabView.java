/*
 * Horizontal tab bar built by setData: each TabItem becomes an ImageView inflated from the item
 * layout, and a tap checks that tab and then tells the listener. Checking only changes the views'
 * selected state, and that state is set only when image highlighting is on.
 */
package com.syneno.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of tabs, one per TabItem, each inflated from the item layout (an ImageView).
 */
public class BottomTabView extends LinearLayout {

    /**
     * Must be set before setData, and its root must be an ImageView or the cast in setData fails.
     */
    private int itemLayoutId;
    private boolean imageViewHighlight;
    private OnTabItemClickListener itemClickListener;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemLayoutId(int layoutId) {
        itemLayoutId = layoutId;
    }

    /**
     * When true the checked tab's image is marked with the selected state.
     */
    public void setImageViewHighlight(boolean highlight) {
        imageViewHighlight = highlight;
    }

    public void setDividerVisibility(int visibility) {
        // Only VISIBLE shows dividers, and then only between tabs; INVISIBLE and GONE both hide
        // them.
        setShowDividers(visibility == VISIBLE ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    public void setOnItemClickListener(OnTabItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setData(List<TabItem> items) {
        // Replacing the data drops the old tabs and any checked state.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals so each click listener keeps its own position and item.
            final int position = i;
            final TabItem item = items.get(i);
            ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
            view.setImageResource(item.iconResId);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking before the callback means the listener already sees the new state.
                    setChecked(position);
                    if (itemClickListener != null) itemClickListener.onItemClick(position, item);
                }
            });
            addView(view);
        }
    }

    /**
     * Checks a tab without calling the listener.
     */
    public void setChecked(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // With highlighting off every tab is unselected, and an out-of-range position also
            // leaves all tabs unselected.
            getChildAt(i).setSelected(imageViewHighlight && i == position);
        }
    }

    public static class TabItem {
        private int iconResId;
        private final Map<String, Object> data = new HashMap<>();

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void putData(String key, Object value) {
            data.put(key, value);
        }
    }

    public interface OnTabItemClickListener {
        void onItemClick(int position, TabItem item);
    }
}
