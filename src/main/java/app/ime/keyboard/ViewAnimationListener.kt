/*
 * Copies an animator's current Float value into one property of an AnimatedView, chosen by the
 * kind fixed at construction, then invalidates the view so it redraws. Kind 0 instead derives a
 * decaying shake offset.
 */
package app.ime.keyboard

import android.animation.ValueAnimator
import kotlin.math.sin

class ViewAnimationListener(
  private val target: AnimatedView,
  private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    when (kind) {
      0 -> {
        val value = animator.animatedValue as Float
        // Makes three sine cycles as value runs from 0 to 1, at up to 7 dp and fading linearly. At
        // value 1/12, sin(π/2) = 1, so the offset is 7 dp × 11/12 ≈ 6.4 dp.
        target.shakeOffset = sin(value * Math.PI * 6.0).toFloat() * target.dp(7) * (1f - value)
        target.invalidate()
      }
      1 -> {
        target.progress = animator.animatedValue as Float
        target.invalidate()
      }
      2 -> {
        target.alphaProgress = animator.animatedValue as Float
        target.invalidate()
      }
      3 -> {
        target.scale = animator.animatedValue as Float
        target.invalidate()
      }
      4 -> {
        target.rotationProgress = animator.animatedValue as Float
        target.invalidate()
      }
      5 -> {
        target.translationProgress = animator.animatedValue as Float
        target.invalidate()
      }
      else -> {
        target.elevationProgress = animator.animatedValue as Float
        target.invalidate()
      }
    }
  }
}
