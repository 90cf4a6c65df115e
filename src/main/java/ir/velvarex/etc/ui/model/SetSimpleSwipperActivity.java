/*
 * Base activity built on the camera activity that runs a two-view horizontal slide for a
 * SetSimpleSwipper and turns horizontal flings into swipe callbacks. For gestures, onResume builds
 * a GestureDetectorCompat with the activity as its own listener, onTouchEvent feeds every touch to
 * it, and onFling classifies the X travel and calls the overridable left or right hook. For
 * transitions, animateBasedOnFirstItem or animateBasedOnSecondItem block the swipper and start one
 * animator per view. Each animator's end listener reports to evaluateAllowedAnimation, which
 * unblocks and calls the abstract onSetSimpleSwipperTransitionEnded only when both have ended. The
 * allowedStartAnimation flag is the busy state shared across these calls.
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

public abstract class SetSimpleSwipperActivity extends BaseCameraActivity implements GestureDetector.OnGestureListener {
    /**
     * Holds createIntent; the constructor taking a DefaultConstructorMarker only delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Duration argument handed to every horizontal animator built here, so both views of one
     * transition get the same duration.
     */
    public static final long ANIMATION_DURATION = 100;
    public static final String TAG = "SetSimpleSwiperActivity";
    /**
     * Map from view id to View used by _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Busy flag that is true when no transition is running. Each transition clears it before
     * starting and sets it again only when both of its animators have ended; the public setter can
     * also change it directly.
     */
    public boolean allowedStartAnimation = true;
    /**
     * Assigned in onResume; before the first onResume it is null and onTouchEvent takes its error
     * path.
     */
    public GestureDetectorCompat gestureDetector;
    /**
     * One linear interpolator shared by both animators of every transition.
     */
    public final Interpolator interpolator = new LinearInterpolator();

    @Override
    public void _$_clearFindViewByIdCache() {
        // If no lookup has happened yet the map is still null and there is nothing to clear.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Created on first use, so an activity that never looks up views allocates no map.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null looks the same as a miss, so an id that findViewById could not resolve is
        // searched again on every call. Example: id absent, null stored, next call reads null and
        // calls findViewById again.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // The result is stored even when null, replacing any earlier entry for that id.
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh detector is built on every resume and replaces the previous one; this activity
        // is both its context and the OnGestureListener that receives its callbacks.
        this.gestureDetector = new GestureDetectorCompat(this, this);
    }

    /**
     * Slides secondView out and firstView in. With a screen width of 1080, secondView's animator
     * runs from 0 to -1080 and firstView's from 1080 to 0. Both views are made visible first, and
     * transitions stay blocked until both animators report their end.
     */
    public final void animateBasedOnFirstItem(final SetSimpleSwipper setSimpleSwipper, View firstView, View secondView) {
        Intrinsics.checkNotNullParameter(setSimpleSwipper, "setSimpleSwipper");
        Intrinsics.checkNotNullParameter(firstView, "firstView");
        Intrinsics.checkNotNullParameter(secondView, "secondView");
        ExtensionsKt.visible(firstView);
        ExtensionsKt.visible(secondView);
        // Marks a transition as running before any animator starts, so getAllowedStartAnimation
        // returns false at once.
        this.allowedStartAnimation = false;
        // Kotlin BooleanRef holders let the anonymous listeners below change shared flags, which a
        // captured local boolean could not, since Java captures must be effectively final.
        Ref.BooleanRef firstFlag = new Ref.BooleanRef();
        firstFlag.element = false;
        final Ref.BooleanRef firstViewAnimatorFinished = firstFlag;
        Ref.BooleanRef secondFlag = new Ref.BooleanRef();
        secondFlag.element = false;
        final Ref.BooleanRef secondViewAnimatorFinished = secondFlag;
        // Stops the swipper from starting another transition until evaluateAllowedAnimation sees
        // both animators ended.
        setSimpleSwipper.setAllowedTransition(false);
        Utils instance = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        // Screen width is the travel distance for both views and is read on each call rather than
        // stored.
        float widthOfScreen = instance.getWidthOfScreen(this, windowManager);
        ValueAnimator secondViewAnimator = SetAnimationUtils.INSTANCE.getHorizontalPropertyAnimator(0.0f, -widthOfScreen, ANIMATION_DURATION, this.interpolator, secondView);
        // Drops any listeners already attached to the returned animator so only the end listener
        // below reports for this transition.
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

            // Sets its own flag, then passes true for itself and the current value of the first
            // view's flag; if that animator has not ended yet the result stays blocked. A
            // cancelled ValueAnimator also calls onAnimationEnd, so cancellation still counts as
            // finished.
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                secondViewAnimatorFinished.element = true;
                SetSimpleSwipperActivity.this.evaluateAllowedAnimation(setSimpleSwipper, firstViewAnimatorFinished.element, true);
            }
        });
        // Started before the first view's animator is built; the two flags, not the start order,
        // decide when the transition is over.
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
                // Whichever of the two listeners runs later sees both flags true and unblocks the
                // transition.
                firstViewAnimatorFinished.element = true;
                SetSimpleSwipperActivity.this.evaluateAllowedAnimation(setSimpleSwipper, true, secondViewAnimatorFinished.element);
            }
        });
        firstViewAnimator.start();
    }

    /**
     * Reverse slide: secondView comes back in and firstView leaves. With a width of 1080,
     * secondView runs from -1080 to 0 and firstView from 0 to 1080. It uses the same two-flag
     * completion scheme.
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
        // The swipper and the busy flag are both set to blocked before either animator starts.
        setSimpleSwipper.setAllowedTransition(false);
        this.allowedStartAnimation = false;
        Utils instance = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        float widthOfScreen = instance.getWidthOfScreen(this, windowManager);
        // Starts one screen width to the left and ends at the origin.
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
                SetSimpleSwipperActivity.this.evaluateAllowedAnimation(setSimpleSwipper, firstViewAnimatorFinished.element, true);
            }
        });
        secondViewAnimator.start();
        // Starts at the origin and ends one screen width to the right.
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
                // Because each listener passes true for itself and the other flag's current value,
                // only the later of the two end callbacks yields true && true.
                SetSimpleSwipperActivity.this.evaluateAllowedAnimation(setSimpleSwipper, true, secondViewAnimatorFinished.element);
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
         * Builds an explicit Intent whose component is this class, using the given context.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, SetSimpleSwipperActivity.class);
        }
    }

    /**
     * Tells callers whether a new transition may start; it is false while one is running.
     */
    public final boolean getAllowedStartAnimation() {
        return this.allowedStartAnimation;
    }

    /**
     * Writes the busy flag directly; a running transition will still overwrite it when its
     * animators end.
     */
    public final void setAllowedStartAnimation(boolean allowedStartAnimation) {
        this.allowedStartAnimation = allowedStartAnimation;
    }

    public final Interpolator getInterpolator() {
        return this.interpolator;
    }

    // Transitions are allowed again only once both view animations have finished.
    private final void evaluateAllowedAnimation(SetSimpleSwipper setSimpleSwipper, boolean firstViewAnimatorFinished, boolean secondViewAnimatorFinished) {
        // Example: the first end gives true && false = false, so the swipper stays blocked; the
        // second end gives true && true, which unblocks it and fires the hook once.
        this.allowedStartAnimation = firstViewAnimatorFinished && secondViewAnimatorFinished;
        setSimpleSwipper.setAllowedTransition(this.allowedStartAnimation);
        if (this.allowedStartAnimation) {
            // Runs synchronously inside the animator's end callback.
            onSetSimpleSwipperTransitionEnded();
        }
    }

    /**
     * Implemented by subclasses; called only after both views of a transition have finished
     * animating.
     */
    public abstract void onSetSimpleSwipperTransitionEnded();

    /**
     * Empty by default; onFling calls it when the finger travelled more than 50 px leftward.
     */
    public void onSwipLeftGestureDetected() {
    }

    /**
     * Empty by default; onFling calls it for rightward travel of more than 50 px.
     */
    public void onSwipRightGestureDetected() {
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Reports a tap-up as handled without doing anything else.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true makes the detector report the down event as handled, so onTouchEvent
        // returns true for it.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // These checks run before the try, so a null event is thrown to the caller instead of
        // being logged below.
        Intrinsics.checkNotNullParameter(motionEvent1, "motionEvent1");
        Intrinsics.checkNotNullParameter(motionEvent2, "motionEvent2");
        try {
            // Only horizontal travel matters; velocity and Y are ignored. Example: down at X 300
            // and up at 200 gives 100 > 50, a left swipe; 300 to 260 gives 40, and neither hook
            // runs.
            if (motionEvent1.getX() - motionEvent2.getX() > ((float) 50)) {
                Log.d(TAG, "Swip Left!: ");
                onSwipLeftGestureDetected();
            } else if (motionEvent2.getX() - motionEvent1.getX() > ((float) 50)) {
                Log.d(TAG, "Swip Right: ");
                onSwipRightGestureDetected();
            }
            // Returns true whether or not a swipe was recognised.
            return true;
        } catch (Exception e) {
            // Any exception from a hook is logged through AppLogger and swallowed, and the fling
            // is still reported as handled.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SetSimpleSwipperActivity_onFling_Exception), e, null, 8, null);
            return true;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Scrolls are reported as handled without any action.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            GestureDetectorCompat gestureDetectorCompat = this.gestureDetector;
            // Forwards every touch to the detector, which calls back into the listener methods of
            // this class.
            if (gestureDetectorCompat != null) {
                return gestureDetectorCompat.onTouchEvent(motionEvent);
            }
            // Reached only before the first onResume; the exception it throws is a
            // RuntimeException, so the catch below logs it and the event counts as handled.
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
            // Unreachable because the call above always throws; it only closes the branch without
            // a return value.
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
