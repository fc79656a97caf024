/*
 * Drives PasswordInputController by clicking the keys of its own password view and reads back the
 * four bubbles, the tip text, the stored password and the success count. The controller's handler
 * runs on the main looper, and success and saving show up only once a test idles that looper,
 * which is why they are checked after idle().
 */
package com.syneno.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syneno.R
import com.syneno.app.AppPreferences
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PasswordInputControllerTest {
  /**
   * Counts onSuccess calls; JUnit builds a fresh instance per test, so each test starts at 0.
   */
  private var successes = 0
  private lateinit var controller: PasswordInputController
  private lateinit var view: View

  @Before
  fun setUp() {
    controller = PasswordInputController(Handler(Looper.getMainLooper()),
      object : PasswordInputController.PasswordCallback {
        override fun onSuccess() { successes++ }
      })
    controller.initialize()
    view = controller.passwordView!!
  }

  // '<' presses the delete key
  private fun press(keys: String) {
    val pad = view.findViewById<ViewGroup>(R.id.keyboard_view)
    // Keys are found by their text; first throws when no key has the label, so a renamed key fails
    // the test at once.
    keys.forEach { c ->
      val label = if (c == '<') "Delete" else "$c"
      (0 until pad.childCount).map(pad::getChildAt).first { (it as? TextView)?.text.toString() == label }.performClick()
    }
  }

  private fun bubbles(): List<Int> {
    val row = view.findViewById<ViewGroup>(R.id.ll_bubbles)
    // Each bubble is reported by the drawable it was built from: right for a typed digit, space
    // for an empty slot, wrong after a mismatch.
    return (0 until row.childCount).map { shadowOf(row.getChildAt(it).findViewById<View>(R.id.bubble).background).createdFromResId }
  }

  private fun tip() = view.findViewById<TextView>(R.id.tv_password_tip).text.toString()
  private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
  private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

  @Test
  fun setupWithMatchingConfirmationStoresPassword() {
    controller.startPasswordSetup()
    // The 2 is deleted, so the first entry is 1345, and filling four digits moves on to
    // confirmation.
    press("12<345")
    assertEquals(str(R.string.album_select_secret_vault_comfirm_password_tip), tip())
    press("1345")
    // The matching confirmation stores nothing and reports no success until the looper has run for
    // a second.
    assertEquals(0, successes)
    idle()
    assertEquals("1345", AppPreferences.getSecretVaultPassword())
    assertEquals(1, successes)
    assertTrue(controller.unlocked)
  }

  @Test
  fun deleteRemovesLastDigit() {
    press("12<")
    assertEquals(listOf(R.drawable.icon_password_right) + List(3) { R.drawable.icon_password_space }, bubbles())
  }

  @Test
  fun resetClearsBubblesAndControllerTakesDigitsAgain() {
    press("12")
    controller.reset()
    assertEquals(List(4) { R.drawable.icon_password_space }, bubbles())
    press("1")
    assertEquals(listOf(R.drawable.icon_password_right) + List(3) { R.drawable.icon_password_space }, bubbles())
  }

  @Test
  fun differentConfirmationShowsWrongAndClears() {
    ShadowChoreographer.setPaused(true) // keep the shake from finishing at once
    controller.startPasswordSetup()
    // Eight digits: 1234 to set and 4321 as a confirmation that does not match.
    press("12344321")
    // Within 250 ms the bubbles turn wrong; by one second they are cleared and nothing is saved.
    ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
    assertEquals(List(4) { R.drawable.icon_password_wrong }, bubbles())
    idle()
    assertEquals(List(4) { R.drawable.icon_password_space }, bubbles())
    assertNull(AppPreferences.getSecretVaultPassword())
    assertEquals(0, successes)
  }

  @Test
  fun verifyFailsWithWrongAndSucceedsWithRightPassword() {
    AppPreferences.setSecretVaultPassword("2580")
    controller.startVerification()
    press("1111")
    idle()
    assertEquals(0, successes)
    assertFalse(controller.unlocked)
    press("2580")
    idle()
    assertEquals(1, successes)
  }

  @Test
  fun forgetFlowAsksForNewPasswordAfterOldOne() {
    AppPreferences.setSecretVaultPassword("1357")
    controller.setFlowType(PasswordInputController.FORGET_PASSWORD_FLOW)
    controller.startVerification()
    press("1357")
    assertEquals(str(R.string.enter_new_pwd), tip())
    // Once the old password checks out the controller asks for a new one, entered and then
    // confirmed as 2468.
    press("24682468")
    idle()
    assertEquals("2468", AppPreferences.getSecretVaultPassword())
    assertEquals(1, successes)
  }
}
