// Stand-in for the outside base library (com.android.absbase): an ImageView usable from layouts.
package com.android.absbase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RippleImageView extends ImageView {
    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
