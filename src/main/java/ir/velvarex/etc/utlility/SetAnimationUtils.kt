package ir.velvarex.etc.utlility

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * The animations the screens share: fades, horizontal slides, width changes and key-frame moves of
 * a ConstraintLayout to the constraints of another layout with the same view ids.
 */
object SetAnimationUtils {

    fun getFadeInAnimation(duration: Long, interpolator: Interpolator): Animation {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration
        animation.interpolator = interpolator
        return animation
    }

    fun getFadeOutAnimation(duration: Long, interpolator: Interpolator): Animation {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = duration
        animation.interpolator = interpolator
        return animation
    }

    /** Moves the view's x from fromX to toX; the caller starts it. */
    fun getHorizontalPropertyAnimator(fromX: Float, toX: Float, animationDuration: Long, interpolator: Interpolator?, textView: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(textView, "x", fromX, toX)
        animator.duration = animationDuration
        animator.interpolator = interpolator
        return animator
    }

    /**
     * Changes the view's width from its present width to toWidth; direction 1 grows it, 0 shrinks
     * it, and the view is laid out again on every frame.
     */
    fun getViewWidthAnimator(view: View, toWidth: Int, duration: Long, interpolator: Interpolator, direction: Int): ValueAnimator {
        val fromWidth = view.width
        val target = if (direction == 1) Math.max(fromWidth, toWidth) else Math.min(fromWidth, toWidth)
        val animator = ValueAnimator.ofInt(fromWidth, target)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener {
            val params = view.layoutParams
            params.width = it.animatedValue as Int
            view.layoutParams = params
        }
        return animator
    }

    /** Moves the views of root to where the layout key-frame puts them, with a bounds transition. */
    fun animate(context: Context, root: ConstraintLayout, @LayoutRes layout: Int, interpolator: Interpolator, duration: Long = 1000) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, layout)
        val transition = ChangeBounds()
        transition.interpolator = interpolator
        transition.duration = duration
        TransitionManager.beginDelayedTransition(root, transition)
        constraintSet.applyTo(root)
    }
}
