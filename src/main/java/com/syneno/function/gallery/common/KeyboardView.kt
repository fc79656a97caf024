/*
 * Builds a three-column grid of twelve number-pad cells in code and passes each button press to a
 * single listener, either as a digit or as a delete.
 */
package com.syneno.function.gallery.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.GridLayout
import android.widget.Space

// number pad: 1-9, then an empty cell, 0 and the delete key
class KeyboardView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {
  private var listener: OnKeyboardClickListener? = null

  init {
    columnCount = 3
    listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Delete").forEach { label ->
      val key = if (label.isEmpty()) Space(context) else Button(context).apply {
        text = label
        setOnClickListener {
          // The label doubles as the value: "7" reaches onNumberClick as 7. With no listener set,
          // presses do nothing.
          if (label == "Delete") listener?.onDeleteClick() else listener?.onNumberClick(label.toInt())
        }
      }
      // Zero width with a column weight of 1 makes the three columns share the grid's width
      // equally.
      addView(key, LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)).apply { width = 0 })
    }
  }

  fun setOnKeyboardClick(listener: OnKeyboardClickListener) {
    this.listener = listener
  }

  interface OnKeyboardClickListener {
    fun onNumberClick(number: Int)
    fun onDeleteClick()
  }
}
