/*
 * Plays a looping guide animation in which a pointer image flies in, pulses, slides across the
 * screen and taps, after which a second label fades in before the cycle restarts. Each constructor
 * inflates the layout, builds every animator once against the inflated children, then starts the
 * first step. The steps are chained only through end listeners, each of which starts the next
 * animator held in a field. The order is intro, pulse, move, a single tap pulse, the label
 * fade-in, then back to intro, so it repeats until cancelAnimations detaches the listeners and
 * stops the sets.
 */
package com.syneno.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.absbase.utils.DisplayUtils
import com.syneno.R

class SecretVaultGuideView : RelativeLayout {
  private var guideDescFadeOut: ObjectAnimator? = null
  private var startTranslateX: ObjectAnimator? = null
  private var secretVaultFadeIn: ObjectAnimator? = null
  private var introSet: AnimatorSet? = null
  private var moveSet: AnimatorSet? = null
  private var pointerScaleSet: AnimatorSet? = null
  private var moveY: ObjectAnimator? = null
  private var pointerFadeIn: ObjectAnimator? = null
  private var pointerScaleY: ObjectAnimator? = null
  private var moveX: ObjectAnimator? = null
  private var pointer: ImageView? = null
  private var secretVault: TextView? = null
  private var guideDesc: TextView? = null
  private var pulseScaleX: ObjectAnimator? = null
  private var pointerScaleX: ObjectAnimator? = null
  private var title: TextView? = null
  private var pulseScaleY: ObjectAnimator? = null
  private var pulseSet: AnimatorSet? = null
  private var startTranslateY: ObjectAnimator? = null
  /**
   * Pointer positions are translation offsets in pixels: the intro moves it from (halfScreenWidth,
   * halfScreenHeight) to (startX, startY), and the move step carries it from there to (endX,
   * endY), so the two steps meet without a jump.
   */
  private val startY: Float
  private val startX: Float
  private val halfScreenHeight: Float
  private val halfScreenWidth: Float
  private val endY: Float
  private val endX: Float

  /**
   * The three constructors differ only in the superclass call. Geometry is computed first because
   * the setup methods read it when creating animators, and inflateViews must come before them
   * because each ObjectAnimator captures its target view when it is created; otherwise they would
   * be bound to null views. Animation starts immediately, even before the view is attached.
   */
  constructor(context: Context): super(context){
    this.halfScreenWidth = (DisplayUtils.getScreenWidth(context) / 2).toFloat()
    this.halfScreenHeight = (DisplayUtils.getScreenHeight(context) / 2).toFloat()
    this.startX = (DisplayUtils.dpToPx(60f)).toFloat()
    this.startY = (DisplayUtils.dpToPx(20f)).toFloat()
    this.endX = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(80f)).toFloat()
    this.endY = (DisplayUtils.dpToPx(80f)).toFloat()
    inflateViews()
    setupIntro()
    setupPulse()
    setupMove()
    setupInitialAnimations()
    startIntro()
  }

  constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    this.halfScreenWidth = (DisplayUtils.getScreenWidth(context) / 2).toFloat()
    this.halfScreenHeight = (DisplayUtils.getScreenHeight(context) / 2).toFloat()
    this.startX = (DisplayUtils.dpToPx(60f)).toFloat()
    this.startY = (DisplayUtils.dpToPx(20f)).toFloat()
    this.endX = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(80f)).toFloat()
    this.endY = (DisplayUtils.dpToPx(80f)).toFloat()
    inflateViews()
    setupIntro()
    setupPulse()
    setupMove()
    setupInitialAnimations()
    startIntro()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
    this.halfScreenWidth = (DisplayUtils.getScreenWidth(context) / 2).toFloat()
    this.halfScreenHeight = (DisplayUtils.getScreenHeight(context) / 2).toFloat()
    this.startX = (DisplayUtils.dpToPx(60f)).toFloat()
    this.startY = (DisplayUtils.dpToPx(20f)).toFloat()
    this.endX = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(80f)).toFloat()
    this.endY = (DisplayUtils.dpToPx(80f)).toFloat()
    inflateViews()
    setupIntro()
    setupPulse()
    setupMove()
    setupInitialAnimations()
    startIntro()
  }

  /**
   * With attachToRoot set to true the layout is added to this view and root is this view, so the
   * lookups find its new children.
   */
  private fun inflateViews() {
    val root = LayoutInflater.from(context).inflate(R.layout.guide_secret_vault, this, true)
    this.title = root.findViewById(R.id.title)
    this.guideDesc = root.findViewById(R.id.guide_desc)
    this.secretVault = root.findViewById(R.id.secret_vault)
    this.pointer = root.findViewById(R.id.iv_point)
  }


  /**
   * The 300 ms fade-in is started alongside the set but outside it, so it finishes early while the
   * 1500 ms move continues. The set's duration overrides the durations of both translation
   * animators.
   */
  private fun setupIntro() {
    pointerFadeIn = ObjectAnimator.ofFloat(pointer, "alpha", 0f, 1f).apply {
      duration = 300
    }
    startTranslateX = ObjectAnimator.ofFloat(pointer, "translationX", halfScreenWidth, startX)
    startTranslateY = ObjectAnimator.ofFloat(pointer, "translationY",halfScreenHeight, startY)
    introSet = AnimatorSet().apply { setDuration(1500)
      play(startTranslateX).with(startTranslateY)
    }
    introSet?.addListener(object: Animator.AnimatorListener {
      override fun onAnimationEnd(animator: Animator) {
        startPulse()
      }

      override fun onAnimationStart(animator: Animator) {}

      override fun onAnimationRepeat(animator: Animator) {}

      override fun onAnimationCancel(animator: Animator) {}
    })
  }

  /**
   * Seven keyframes over 1500 ms give six 250 ms segments, so the pointer shrinks to 30% and
   * recovers three times. Scaling X and Y together keeps its shape.
   */
  private fun setupPulse() {
    pulseScaleX = ObjectAnimator.ofFloat(pointer, "scaleX",  1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f)
    pulseScaleY = ObjectAnimator.ofFloat(pointer, "scaleY",  1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f)

    pulseSet = AnimatorSet().apply {
      duration = 1500
      play(pulseScaleX).with(pulseScaleY)
    }
    pulseSet?.addListener(object: Animator.AnimatorListener {
      override fun onAnimationEnd(animator: Animator) {
        startMove()
      }

      override fun onAnimationStart(animator: Animator) {}

      override fun onAnimationRepeat(animator: Animator) {}

      override fun onAnimationCancel(animator: Animator) {}
    })
  }

  /**
   * Starts from startX/startY, where the intro left the pointer, and fades the description out
   * over the same 2000 ms.
   */
  private fun setupMove() {
    moveX = ObjectAnimator.ofFloat(pointer, "translationX", startX, endX)
    moveY = ObjectAnimator.ofFloat(pointer, "translationY", startY, endY)
    guideDescFadeOut = ObjectAnimator.ofFloat(guideDesc, "alpha", 1f,0f)
    moveSet = AnimatorSet().apply {
      duration = 2000
      play(moveX).with(moveY).with(guideDescFadeOut)
    }
    moveSet?.addListener(object: Animator.AnimatorListener {
      override fun onAnimationEnd(animator: Animator) {
        // The description is hidden and its alpha restored to 1, so when switchTexts shows it
        // again on the next loop it appears at full opacity instead of staying transparent.
        guideDesc?.visibility = View.INVISIBLE
        guideDesc?.alpha = 1f
        startHintAnimations()
      }

      override fun onAnimationStart(animator: Animator) {}

      override fun onAnimationRepeat(animator: Animator) {}

      override fun onAnimationCancel(animator: Animator) {}
    })
  }

  /**
   * Builds the tap step: one shrink and recover over 500 ms (two 250 ms segments, the same pace as
   * the pulse), then a 2000 ms fade-in of the vault label, whose end swaps the texts back and
   * restarts from the intro.
   */
  private fun setupInitialAnimations() {
    pointerScaleX = ObjectAnimator.ofFloat(pointer, "scaleX", 1f, 0.3f, 1f)
    pointerScaleY = ObjectAnimator.ofFloat(pointer, "scaleY", 1f, 0.3f, 1f)
    secretVaultFadeIn = ObjectAnimator.ofFloat(secretVault, "alpha", 0f, 1f).apply {
      duration = 2000
    }
    secretVaultFadeIn?.addListener(object: Animator.AnimatorListener {
      override fun onAnimationEnd(animation: Animator) {
        switchTexts()
        // loop the guide from the beginning
        startIntro()
      }

      override fun onAnimationStart(animation: Animator) {}

      override fun onAnimationRepeat(animation: Animator) {}

      override fun onAnimationCancel(animation: Animator) {}
    })
    pointerScaleSet = AnimatorSet().apply {
      duration = 500
      play(pointerScaleX).with(pointerScaleY)
    }
    pointerScaleSet?.addListener(object: Animator.AnimatorListener {
      override fun onAnimationEnd(animation: Animator) {
        // The fade begins at alpha 0, so making the label visible just after starting it does not
        // flash it at full opacity.
        secretVaultFadeIn?.start()
        secretVault?.visibility = View.VISIBLE
      }
      override fun onAnimationStart(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
      override fun onAnimationCancel(animation: Animator) {}
    })
  }

  /**
   * Starts the loop and is also the re-entry point after each cycle, which reuses the same
   * animator objects rather than creating new ones.
   */
  private fun startIntro() {
    pointerFadeIn?.start()
    introSet?.start()
  }


  private fun startPulse() {
    pulseSet?.start()
  }

  private fun startMove() {
    moveSet?.start()
  }

  private fun startHintAnimations() {
    pointerScaleSet?.start()
  }

  /**
   * Restores the state the intro expects: the vault label hidden again and the description back in
   * view.
   */
  private fun switchTexts() {
    secretVault?.visibility = View.INVISIBLE
    guideDesc?.visibility = View.VISIBLE
  }

  fun cancelAnimations() {
    // a cancel runs the end listeners, which would start the next step: drop them first
    listOf(introSet, pulseSet, moveSet, pointerScaleSet, secretVaultFadeIn).forEach { it?.removeAllListeners() }
    introSet?.cancel()
    pulseSet?.cancel()
    moveSet?.cancel()
    pointerScaleSet?.cancel()
    secretVaultFadeIn?.cancel()
  }

}
