/*
 * Drives a four-digit PIN pad: it inflates a view holding a row of bubbles and a keypad, records
 * the pressed digits, and on the fourth digit checks the entry according to the current mode.
 * Setup mode stores the first entry and asks for confirmation, and a matching confirmation is
 * saved to AppPreferences. Verify mode compares the entry with the stored password; in the
 * forget-password flow it switches to setup instead of finishing. Success and failure are posted
 * to the handler after a short delay with this object as the token, so reset can drop them.
 * initialize must be called before the view or any mode method is used.
 */
package com.syneno.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.android.absbase.ContextHolder
import com.syneno.R
import com.syneno.app.AppPreferences
import com.syneno.function.gallery.common.KeyboardView

class PasswordInputController(private val handler: Handler,
                              val listener: PasswordCallback?) {

  private var firstPassword: String ?= null
  var passwordView: View ?= null
    private set
  private var bubblesLayout: LinearLayout ?= null
  private var tipText: TextView ?= null
  private var keyboard: KeyboardView ?= null
  private var vibrator: Vibrator? = null
  private var shakeAnimator: ObjectAnimator? = null
  private var shakeBaseX: Float = 0f
  var unlocked = false
    private set

  /**
   * Digits entered so far, at most bubbleCount of them; bubbles holds one indicator per position
   * in the same order.
   */
  private val inputDigits: MutableList<Int> = mutableListOf()
  private val bubbles: MutableList<View> = mutableListOf()


  fun initialize() {
    inflateViews()
    setupVibrator()
    setupShake()
  }

  private fun inflateViews() {
    passwordView = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.secret_vault_password_layout, null)
    bubblesLayout = passwordView?.findViewById(R.id.ll_bubbles)
    tipText = passwordView?.findViewById(R.id.tv_password_tip)
    keyboard = passwordView?.findViewById(R.id.keyboard_view)
    tipText?.text = ContextHolder.getContext().getString(R.string.enter_old_pwd)
    keyboard?.setOnKeyboardClick(object: KeyboardView.OnKeyboardClickListener {
      override fun onNumberClick(number: Int) {
        // Presses beyond four are ignored. This also blocks new digits while a success or failure
        // is pending, since the list stays full until the posted runnable clears it.
        if (inputDigits.size < bubbleCount) {
          inputDigits.add(number)
          updateBubbles()
          if(inputDigits.size == bubbleCount) {
            checkInput()
          }
        }
      }

      override fun onDeleteClick() {
        if (inputDigits.size > 0) {
          inputDigits.removeAt(inputDigits.size - 1)
          updateBubbles()
        }
      }
    })
    // Each bubble is inflated in its own container. Only the inner view is kept for colouring,
    // while the container is what gets added to the row.
    repeat(bubbleCount) {
      val bubbleContainer = View.inflate(ContextHolder.getContext(), R.layout.view_password_bubble, null)
      val bubble = bubbleContainer.findViewById<View>(R.id.bubble)
      bubbles.add(bubble)
      bubblesLayout?.addView(bubbleContainer)
    }
  }

  private fun setupVibrator() {
    vibrator = ContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  }

  private fun setupShake() {
    // horizontal shake of the bubbles with a slowly drifting center
    shakeAnimator = ObjectAnimator.ofFloat(bubblesLayout, "translationX",
      shakeBaseX, shakeDistance, shakeBaseX, -shakeDistance, shakeBaseX,
      shakeBaseX - 5, shakeDistance, shakeBaseX - 5, -shakeDistance, shakeBaseX - 5,
      shakeBaseX - 10, shakeDistance, shakeBaseX - 10, -shakeDistance, shakeBaseX - 10, shakeBaseX)
      .apply { duration = shakeDuration }
    shakeAnimator?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
        vibrator?.let {
          if (it.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // Vibrates for the same 500 ms as the shake. The version check uses VibrationEffect
              // on API 26 and later and the older duration-only call below that.
              it.vibrate(VibrationEffect.createOneShot(shakeDuration, 254))
            } else it.vibrate(shakeDuration)
          }
        }
      }

      // Clearing the digits again and redrawing replaces the wrong-entry icons with empty bubbles
      // once the shake finishes.
      override fun onAnimationEnd(animation: Animator) {
        inputDigits.clear()
        updateBubbles()
        vibrator?.cancel()
      }

      override fun onAnimationCancel(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
    })

  }

  // FORGET_PASSWORD_FLOW asks for a new password once the old one is verified
  private var flowType = 1
  fun setFlowType(flowType: Int) {
    this.flowType = flowType
  }
  private var mode = INVALID_MODE
  fun setMode(mode: Int) {
    this.mode = mode
  }

  /**
   * Resets every bubble to empty, then fills the first n. For example, two digits fill bubbles 0
   * and 1 and leave 2 and 3 empty.
   */
  private fun updateBubbles() {
    bubbles.forEach { it.setBackgroundResource(R.drawable.icon_password_space) }
    for(idx in 0 until inputDigits.size) {
      bubbles[idx].setBackgroundResource(R.drawable.icon_password_right)
    }
  }

  /**
   * Marks the vault as not verified in AppPreferences and locks this controller until a matching
   * entry reaches scheduleSuccess.
   */
  fun startVerification() {
    tipText?.text = ContextHolder.getContext().getString(R.string.album_select_secret_vault_password_tip)
    mode = VERIFY_MODE
    AppPreferences.setSecretVaultVerified(false)
    unlocked = false
  }

  /**
   * Setting INVALID_MODE means a later full entry matches no branch in checkInput until a start
   * method sets a mode again.
   */
  private fun scheduleSuccess() {
    handler.postAtTime(object: Runnable {
      override fun run() {
        mode = INVALID_MODE
        inputDigits.clear()
        updateBubbles()
        unlocked = true
        listener?.onSuccess()
      }
    }, this, SystemClock.uptimeMillis() + delayMillis)
  }

  private fun scheduleFailure() {
    handler.postAtTime(object:Runnable {
      override fun run() {
        bubbles.forEach { it.setBackgroundResource(R.drawable.icon_password_wrong) }
        inputDigits.clear()
        shakeAnimator?.start()
      }
    }, this, SystemClock.uptimeMillis() + delayMillis)
  }

  /**
   * Digits are joined in entry order, so 1, 0, 2, 9 become "1029". An entry made in INVALID_MODE
   * matches no branch: the four digits stay in place and nothing is checked.
   */
  private fun checkInput() {
    val inputPassword = StringBuilder()
    inputDigits.forEach { inputPassword.append(it) }
    when (mode) {
      SETUP_MODE -> {
        firstPassword = inputPassword.toString()
        tipText?.text = ContextHolder.getContext().getString(R.string.album_select_secret_vault_comfirm_password_tip)
        inputDigits.clear()
        updateBubbles()
        mode = SECOND_INPUT_MODE
      }

      SECOND_INPUT_MODE -> {
        // On a mismatch the mode stays SECOND_INPUT_MODE and firstPassword is kept, so the next
        // entry is compared with the same first entry.
        if(inputPassword.toString() == firstPassword) {
          AppPreferences.setSecretVaultPassword(firstPassword as String)
          firstPassword = null
          scheduleSuccess()
        } else {
          scheduleFailure()
        }
      }

      VERIFY_MODE -> {
        if(inputPassword.toString() == AppPreferences.getSecretVaultPassword()) {
          if(flowType == FORGET_PASSWORD_FLOW) {
            inputDigits.clear()
            updateBubbles()
            tipText?.text = ContextHolder.getContext().getString(R.string.enter_new_pwd)
            mode = SETUP_MODE
          } else {
            scheduleSuccess()
          }
        } else {
          scheduleFailure()
        }
      }
    }

  }

  fun startPasswordSetup() {
    tipText?.text = ContextHolder.getContext().getString(R.string.album_select_secret_vault_new_password_tip)
    mode = SETUP_MODE
  }

  /**
   * Removing callbacks by the token this drops any pending success or failure runnable. flowType
   * returns to 1, which is not FORGET_PASSWORD_FLOW.
   */
  fun reset() {
    unlocked = false
    handler.removeCallbacksAndMessages(this)
    shakeAnimator?.cancel()
    vibrator?.cancel()
    inputDigits.clear()
    updateBubbles()
    mode = INVALID_MODE
    flowType = 1
  }

  /**
   * SETUP_MODE and FORGET_PASSWORD_FLOW share the value 0 but are compared against different
   * fields, mode and flowType.
   */
  companion object {
    const val FORGET_PASSWORD_FLOW = 0
    private const val SETUP_MODE = 0
    const val VERIFY_MODE = 2
    private const val SECOND_INPUT_MODE = 1
    private const val INVALID_MODE = -1
    private const val shakeDistance: Float = 25.0f
    private const val shakeDuration: Long =  500L
    private const val delayMillis = 200L
    private const val bubbleCount = 4
   }

  /**
   * onSuccess has an empty default body, so an implementation may leave it out.
   */
  interface PasswordCallback {
    fun onSuccess() { }
  }

}
