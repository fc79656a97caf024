/*
 * Checks OptionItem's equality and matching: an item built by create equals a bare item given only
 * the same name and mode, yet the enabled and position checks still tell them apart, and a
 * different mode breaks equality.
 */
package com.syneno.db.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionItemTest {

    @Test
    public void rules() {
        OptionItem a = OptionItem.create("t", "blur", 3, 1, true, 2, 1, "x", true);
        OptionItem b = new OptionItem();
        b.setName("blur");
        b.setMode(1);
        assertEquals(a, b);
        assertTrue(a.matchesPosition(3));
        assertTrue(a.matchesMode(1));
        assertTrue(a.isEnabled());
        assertFalse(b.isEnabled());

        b.setMode(2);
        assertNotEquals(a, b);
        assertFalse(b.matchesMode(1));
        assertFalse(b.matchesPosition(3));
    }
}
