/*
 * Only holds StickerStepListener, through which the sticker editor reports finished strokes and
 * newly added current stickers.
 */
package com.syneno.function.sticker.emoji.ui;

import com.syneno.function.edit.EditItem;

/**
 * Holder of the sticker editor's callbacks.
 */
public class EmojiStickerUi {

    public interface StickerStepListener {
        /** A paint stroke was finished. */
        void onStepAdded();

        /** The editor made this item the current one. */
        void onBeanSelected(EditItem bean);
    }
}
