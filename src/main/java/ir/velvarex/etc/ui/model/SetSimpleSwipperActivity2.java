/*
 * Base activity built on the keyboard-actions activity that slides two views across the screen for
 * a SetSimpleSwipper and maps horizontal flings to swipe hooks. Touches reach onTouchEvent, which
 * hands them to a GestureDetectorCompat rebuilt in each onResume, and onFling picks the left or
 * right hook from the X distance. A transition starts in animateBasedOnFirstItem or
 * animateBasedOnSecondItem, which block the swipper and run one animator per view. The end
 * listeners report to evaluateAllowedAnimation, which reopens the swipper and calls the abstract
 * onSetSimpleSwipperTransitionEnded once both animators are done. allowedStartAnimation carries
 * the busy state between these calls.
 */
package ir.velvarex.etc.ui.model;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.GestureDetectorCompat;

import com.google.sgom2.AppUtils;
import ir.velvarex.etc.R;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.SetAnimationUtils;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public abstract class SetSimpleSwipperActivity2 extends BaseKeyboardActionsActivity implements GestureDetector.OnGestureListener {
    /**
     * Holds createIntent; the constructor taking a DefaultConstructorMarker just calls the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Passed as the duration of every horizontal animator here, so the two views of a transition
     * are given equal durations.
     */
    public static final long ANIMATION_DURATION = 100;
    public static final String TAG = "SetSimpleSwiperActivity";
    /**
     * Id-to-View map behind _$_findCachedViewById, left null until the first lookup needs it.
     */
    public HashMap _$_findViewCache;
    /**
     * True while idle. A transition sets it false before its animators start, and it turns true
     * again only after both have ended; the public setter may also write it.
     */
    public boolean allowedStartAnimation = true;
    /**
     * Filled in onResume; if a touch arrives before that, onTouchEvent finds it null and goes to
     * its error path.
     */
    public GestureDetectorCompat gestureDetector;
    /**
     * Linear interpolator reused by both animators of each transition.
     */
    public final Interpolator interpolator = new LinearInterpolator();

    @Override
    public void _$_clearFindViewByIdCache() {
        // A null map means no lookup has happened yet, so there is nothing to clear.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Allocated lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // Only a non-null entry counts as a hit, so an id that resolved to null is searched for
        // again each time. Example: missing id, null stored, and the next call still reaches
        // findViewById.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // Stored even when null, replacing the previous entry for that id.
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates a new detector in place of the old one, with this activity as both
        // its context and its gesture listener.
        this.gestureDetector = new GestureDetectorCompat(this, this);
    }

    /**
     * Moves secondView out and firstView in. For a width of 720, secondView animates 0 to -720 and
     * firstView 720 to 0. Both are made visible first, and the swipper stays blocked until both
     * animators have ended.
     */
    public final void animateBasedOnFirstItem(final SetSimpleSwipper setSimpleSwipper, View firstView, View secondView) {
        Intrinsics.checkNotNullParameter(setSimpleSwipper, "setSimpleSwipper");
        Intrinsics.checkNotNullParameter(firstView, "firstView");
        Intrinsics.checkNotNullParameter(secondView, "secondView");
        ExtensionsKt.visible(firstView);
        ExtensionsKt.visible(secondView);
        // Set to busy before anything animates, so getAllowedStartAnimation reports false
        // immediately.
        this.allowedStartAnimation = false;
        // BooleanRef boxes let the anonymous end listeners flip shared flags; a plain local
        // boolean captured by an inner class must be effectively final and could not be changed.
        Ref.BooleanRef firstFlag = new Ref.BooleanRef();
        firstFlag.element = false;
        final Ref.BooleanRef firstViewAnimatorFinished = firstFlag;
        Ref.BooleanRef secondFlag = new Ref.BooleanRef();
        secondFlag.element = false;
        final Ref.BooleanRef secondViewAnimatorFinished = secondFlag;
        // Blocks further transitions on the swipper until evaluateAllowedAnimation sees both
        // animators done.
        setSimpleSwipper.setAllowedTransition(false);
        Utils instance = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        // Screen width sets how far each view travels and is read on every call.
        float widthOfScreen = instance.getWidthOfScreen(this, windowManager);
        ValueAnimator secondViewAnimator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(0.0f, -widthOfScreen, ANIMATION_DURATION, this.interpolator, secondView);
        // Removes listeners already on the returned animator, so only this transition's end
        // listener is attached.
        secondViewAnimator.removeAllListeners();
        secondViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            // Marks this view's animator done and passes true for it together with the first
            // view's current flag; while the other is still running the result stays false.
            // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled animator
            // still counts as done.
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                secondViewAnimatorFinished.element = true;
                SetSimpleSwipperActivity2.this.evaluateAllowedAnimation(setSimpleSwipper, firstViewAnimatorFinished.element, true);
            }
        });
        // Begins before the first view's animator is even created; completion depends on both
        // flags, not on start order.
        secondViewAnimator.start();
        ValueAnimator firstViewAnimator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(widthOfScreen, 0.0f, ANIMATION_DURATION, this.interpolator, firstView);
        firstViewAnimator.removeAllListeners();
        firstViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                // The later of the two listeners finds both flags true and reopens the swipper.
                firstViewAnimatorFinished.element = true;
                SetSimpleSwipperActivity2.this.evaluateAllowedAnimation(setSimpleSwipper, true, secondViewAnimatorFinished.element);
            }
        });
        firstViewAnimator.start();
    }

    /**
     * Opposite slide: secondView returns and firstView leaves. For a width of 720, secondView
     * animates -720 to 0 and firstView 0 to 720. Completion uses the same pair of flags.
     */
    public final void animateBasedOnSecondItem(final SetSimpleSwipper setSimpleSwipper, View firstView, View secondView) {
        Intrinsics.checkNotNullParameter(setSimpleSwipper, "setSimpleSwipper");
        Intrinsics.checkNotNullParameter(firstView, "firstView");
        Intrinsics.checkNotNullParameter(secondView, "secondView");
        ExtensionsKt.visible(firstView);
        ExtensionsKt.visible(secondView);
        Ref.BooleanRef firstFlag = new Ref.BooleanRef();
        firstFlag.element = false;
        final Ref.BooleanRef firstViewAnimatorFinished = firstFlag;
        Ref.BooleanRef secondFlag = new Ref.BooleanRef();
        secondFlag.element = false;
        final Ref.BooleanRef secondViewAnimatorFinished = secondFlag;
        // Both the swipper and the busy flag are blocked before either animator is started.
        setSimpleSwipper.setAllowedTransition(false);
        this.allowedStartAnimation = false;
        Utils instance = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        float widthOfScreen = instance.getWidthOfScreen(this, windowManager);
        // Runs from one screen width left of the origin back to the origin.
        ValueAnimator secondViewAnimator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(-widthOfScreen, 0.0f, ANIMATION_DURATION, this.interpolator, secondView);
        secondViewAnimator.removeAllListeners();
        secondViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                secondViewAnimatorFinished.element = true;
                SetSimpleSwipperActivity2.this.evaluateAllowedAnimation(setSimpleSwipper, firstViewAnimatorFinished.element, true);
            }
        });
        secondViewAnimator.start();
        // Runs from the origin to one screen width to the right.
        ValueAnimator firstViewAnimator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(0.0f, widthOfScreen, ANIMATION_DURATION, this.interpolator, firstView);
        firstViewAnimator.removeAllListeners();
        firstViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                firstViewAnimatorFinished.element = true;
                // Each listener passes true for itself plus the other's flag, so only the second
                // end to arrive gives true && true.
                SetSimpleSwipperActivity2.this.evaluateAllowedAnimation(setSimpleSwipper, true, secondViewAnimatorFinished.element);
            }
        });
        firstViewAnimator.start();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns an explicit Intent aimed at this class, built from the given context.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, SetSimpleSwipperActivity2.class);
        }
    }

    /**
     * Reports whether a new transition may begin; false while one is in progress.
     */
    public final boolean getAllowedStartAnimation() {
        return this.allowedStartAnimation;
    }

    /**
     * Sets the busy flag directly; a transition in progress will overwrite it when its animators
     * end.
     */
    public final void setAllowedStartAnimation(boolean allowedStartAnimation) {
        this.allowedStartAnimation = allowedStartAnimation;
    }

    public final Interpolator getInterpolator() {
        return this.interpolator;
    }

    // Transitions are allowed again only once both view animations have finished.
    private final void evaluateAllowedAnimation(SetSimpleSwipper setSimpleSwipper, boolean firstViewAnimatorFinished, boolean secondViewAnimatorFinished) {
        // Example: the earlier end computes true && false = false and the swipper stays blocked;
        // the later end computes true && true, reopening it and calling the hook once.
        this.allowedStartAnimation = firstViewAnimatorFinished && secondViewAnimatorFinished;
        setSimpleSwipper.setAllowedTransition(this.allowedStartAnimation);
        if (this.allowedStartAnimation) {
            // Called synchronously from within the animator's end callback.
            onSetSimpleSwipperTransitionEnded();
        }
    }

    /**
     * Subclasses implement this; it runs only after both views of a transition have stopped
     * animating.
     */
    public abstract void onSetSimpleSwipperTransitionEnded();

    /**
     * No-op unless overridden; onFling calls it for leftward travel over 50 px.
     */
    public void onSwipLeftGestureDetected() {
    }

    /**
     * No-op unless overridden; onFling calls it for rightward travel over 50 px.
     */
    public void onSwipRightGestureDetected() {
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Treats a tap-up as handled and does nothing else.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // A true result here makes the detector's onTouchEvent return true for the down event.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // These run outside the try, so a null event reaches the caller as an exception instead of
        // being logged.
        Intrinsics.checkNotNullParameter(motionEvent1, "motionEvent1");
        Intrinsics.checkNotNullParameter(motionEvent2, "motionEvent2");
        try {
            // Only X distance is compared; velocity and Y are not used. Example: down at 500 and
            // up at 420 gives 80 > 50, a left swipe; 500 to 470 gives 30 and no hook runs.
            if (motionEvent1.getX() - motionEvent2.getX() > ((float) 50)) {
                Log.d(TAG, "Swip Left!: ");
                onSwipLeftGestureDetected();
            } else if (motionEvent2.getX() - motionEvent1.getX() > ((float) 50)) {
                Log.d(TAG, "Swip Right: ");
                onSwipRightGestureDetected();
            }
            // The fling is reported as handled whether or not a swipe was detected.
            return true;
        } catch (Exception e) {
            // Exceptions thrown by a hook are logged through AppLogger and not rethrown; the fling
            // still counts as handled.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetSimpleSwipperActivity_onFling_Exception), e, null, 8, null);
            return true;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Scroll events are consumed without any action.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            GestureDetectorCompat gestureDetectorCompat = this.gestureDetector;
            // Every touch goes to the detector, which calls back into this class's listener
            // methods.
            if (gestureDetectorCompat != null) {
                return gestureDetectorCompat.onTouchEvent(motionEvent);
            }
            // Reached only before the first onResume; it throws a RuntimeException, which the
            // catch below logs before returning true.
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
            // Unreachable because the call above always throws; it just ends the branch without a
            // return value.
            throw null;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetSimpleSwipperActivity_onTouchEvent_Exception), e, null, 8, null);
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }
}
