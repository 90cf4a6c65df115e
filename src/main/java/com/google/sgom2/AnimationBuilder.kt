package com.google.sgom2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import io.reactivex.Completable

/**
 * View animations as Completables: each starts when subscribed, completes when the view's
 * animation ends and cancels the animation when disposed. reverse runs the animation backwards.
 */
object AnimationBuilder {

    /** Alpha to 1 (reverse: to 0). */
    @JvmStatic
    fun fadeIn(view: View, duration: Long? = null, interpolator: Interpolator? = null, startDelay: Long? = null, reverse: Boolean = false): Completable =
        animate(view, duration, interpolator, startDelay) { it.alpha(if (reverse) 0f else 1f) }

    /** Alpha to 0 (reverse: to 1). */
    @JvmStatic
    fun fadeOut(view: View, duration: Long? = null, interpolator: Interpolator? = null, startDelay: Long? = null, reverse: Boolean = false): Completable =
        fadeIn(view, duration, interpolator, startDelay, !reverse)

    /** Slides the view back to its own place (reverse: one view width to the left). */
    @JvmStatic
    fun slideIn(view: View, duration: Long? = null, interpolator: Interpolator? = null, startDelay: Long? = null, reverse: Boolean = false): Completable =
        animate(view, duration, interpolator, startDelay) { it.translationX(if (reverse) -view.width.toFloat() else 0f) }

    private fun animate(view: View, duration: Long?, interpolator: Interpolator?, startDelay: Long?, step: (ViewPropertyAnimator) -> ViewPropertyAnimator): Completable =
        Completable.create { emitter ->
            val animator = view.animate()
            duration?.let { animator.duration = it }
            interpolator?.let { animator.interpolator = it }
            startDelay?.let { animator.startDelay = it }
            step(animator)
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator.setListener(null)
                    emitter.onComplete()
                }
            })
            emitter.setCancellable { animator.cancel() }
            animator.start()
        }
}
