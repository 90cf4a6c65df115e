// Stand-in for com.mikhaellopez:rxanimation's view extensions (RxAnimationExtensionKt), which are not
// served: only the members the app calls. Each animates the view with its ViewPropertyAnimator on the
// main thread and completes when the animation ends.
package com.mikhaellopez.rxanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxAnimationExtensionKt {

    private RxAnimationExtensionKt() {
    }

    /** Fades the view in to full alpha. */
    public static Completable fadeIn(View view, Long duration, TimeInterpolator interpolator, Long startDelay, boolean reverse) {
        return animate(view, duration, interpolator, startDelay, a -> a.alpha(reverse ? 0f : 1f));
    }

    /** Scales the view on both axes to the scale given. */
    public static Completable scale(View view, float scale, Long duration, TimeInterpolator interpolator, Long startDelay, boolean reverse) {
        float to = reverse ? 1f : scale;
        return animate(view, duration, interpolator, startDelay, a -> a.scaleX(to).scaleY(to));
    }

    interface Step {
        void apply(ViewPropertyAnimator animator);
    }

    static Completable animate(View view, Long duration, TimeInterpolator interpolator, Long startDelay, Step step) {
        return Completable.create(emitter -> {
            ViewPropertyAnimator animator = view.animate();
            if (duration != null) animator.setDuration(duration);
            if (interpolator != null) animator.setInterpolator(interpolator);
            if (startDelay != null) animator.setStartDelay(startDelay);
            step.apply(animator);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animator.setListener(null);
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(animator::cancel);
            animator.start();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
