package com.syneno.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The round progress of an entry's download, placed from layouts.
 */
class CircleFillProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs)
