/*
 * Runs SecretVaultGuideView's endless guide animation on a paused frame clock and records the
 * vault and description visibilities frame by frame, checking one full cycle and that
 * cancelAnimations holds the start state.
 */
package com.syneno.ui.view

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.View
import com.syneno.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SecretVaultGuideViewTest {
  @Test
  fun loopsGuideUntilCancelled() {
    ShadowChoreographer.setPaused(true) // the guide loops forever: draw frames only as the clock moves
    val guide = SecretVaultGuideView(RuntimeEnvironment.getApplication())
    val vault = guide.findViewById<View>(R.id.secret_vault)
    val desc = guide.findViewById<View>(R.id.guide_desc)
    fun state() = listOf(vault.visibility, desc.visibility)
    // the (vault, desc) visibilities seen frame by frame
    fun advance(ms: Long) = (1..ms / 16).map { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); state() }.toSet()
    // advance steps 16 ms at a time, about one frame, so 7800 ms is 487 steps.
    val start = listOf(INVISIBLE, VISIBLE)
    assertEquals(start, state())

    // intro, pulse and move hide the description, the hint shows the vault, then it starts over
    assertEquals(setOf(start, listOf(INVISIBLE, INVISIBLE), listOf(VISIBLE, INVISIBLE)), advance(7800))
    // After 7800 ms one cycle has ended and the guide is back at its start.
    assertEquals(start, state())
    advance(1000)
    guide.cancelAnimations()
    // After cancelling, ten seconds of frames plus the final state show nothing but the start
    // visibilities.
    assertEquals(setOf(start), advance(10000) + setOf(state()))
  }
}
