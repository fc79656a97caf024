/*
 * Starts SettingsActivity through create, start and resume with no extras and checks that its
 * title is Settings.
 */
package com.syneno.ui.activity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun startsWithSettingsTitle() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        assertEquals("Settings", activity.title)
    }
}
