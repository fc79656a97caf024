/*
 * Same three callbacks as OnSeekBarChangeListener, fed by CustomNumSeekBar's wrapper.
 */
package com.syneno.ui.view;

/**
 * SeekBar callbacks that hand over the CustomNumSeekBar.
 */
public interface SeekBarChangeListener {
    void onProgressChanged(CustomNumSeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(CustomNumSeekBar seekBar);

    void onStopTrackingTouch(CustomNumSeekBar seekBar);
}
