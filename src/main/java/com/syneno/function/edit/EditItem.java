package com.syneno.function.edit;

/**
 * Something an editor can select, such as a sticker.
 */
public class EditItem {
}
