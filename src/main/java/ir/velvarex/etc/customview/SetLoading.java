/*
 * Loading indicator that cycles through four constraint layouts to animate its children. subscribe
 * shows the view and starts a 500 ms interval observed on the main thread. Each tick picks the
 * next layout from the tick count and animates the root's constraints to it with an overshooting
 * ChangeBounds transition. dispose stops the ticks and hides the view. Only one interval runs at a
 * time, because subscribe disposes the previous subscription before storing the new one.
 */
package ir.velvarex.etc.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.velvarex.etc.R;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class SetLoading extends ConstraintLayout {

    // region init
    public SetLoading(Context context, AttributeSet attrs) {
        // Passes mask 4, so defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    // Falls back to a default style attribute of 0 when bit 4 of mask is set
    public SetLoading(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SetLoading(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // loadingStates is already set here, because field initializers run right after the super
        // call. The disposable starts as an empty placeholder, so dispose and subscribe can call
        // dispose on it before any interval exists.
        inflateView();
        loadingDisposable = new CompositeDisposable();
    }
    //endregion

    //region constants
    public final Integer[] loadingStates = new Integer[]{
            R.layout.view_set_loading_state1, R.layout.view_set_loading_state2,
            R.layout.view_set_loading_state3, R.layout.view_set_loading_state4
    };

    /**
     * Interval period in milliseconds between layout changes.
     */
    public static final long DELAY_BETWEEN_TRANSITION = 500L;

    public static final int FIRST_STATE = 0;
    public static final int SECOND_STATE = 1;
    public static final int THIRD_STATE = 2;
    public static final int FOURTH_STATE = 3;
    /**
     * Size of loadingStates. The tick counter is taken modulo this value.
     */
    public static final int TOTAL_NUMBER_OF_STATES = 4;

    public static final Companion Companion = new Companion(null);
    //endregion

    // region fields
    public Disposable loadingDisposable;
    //endregion

    //region private methods
    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(loadingStates[FIRST_STATE], this);
        // The view starts hidden until subscribe is called.
        setVisibility(View.GONE);
    }

    public final void dispose() {
        // Disposing an already disposed Rx subscription has no further effect, so dispose may be
        // called more than once.
        loadingDisposable.dispose();
        setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    public final void subscribe() {
        setVisibility(View.VISIBLE);
        // Ticks arrive after each 500 ms period and count up from 0. They are observed on the
        // Android main thread because each tick changes view constraints.
        Observable<Long> delay = Observable
                .interval(DELAY_BETWEEN_TRANSITION, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Disposable subscribe = delay.subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long counter) {
                        animateLoading(counter);
                    }
                }
        );

        // The old subscription is disposed before the new one is stored, so a second subscribe
        // call does not leave two intervals driving the animation.
        loadingDisposable.dispose();
        loadingDisposable = subscribe;
    }

    private void animateLoading(long counter) {
        ConstraintSet startingLayoutConstraints = new ConstraintSet();
        startingLayoutConstraints.clone(((ConstraintLayout) findViewById(R.id.loadingRoot)));

        ConstraintSet endingLayoutConstraints = new ConstraintSet();
        // The target constraints come from the next state layout and are matched to loadingRoot's
        // children by view ID.
        endingLayoutConstraints.clone(getContext(), getCorrectLoadingLayoutRes((int) counter));

        ChangeBounds transition = new ChangeBounds();
        transition.setInterpolator(new OvershootInterpolator());

        // beginDelayedTransition must run before applyTo, so the bound changes that applyTo makes
        // are animated rather than jumped to.
        TransitionManager.beginDelayedTransition(((ConstraintLayout) findViewById(R.id.loadingRoot)), transition);

        endingLayoutConstraints.applyTo((ConstraintLayout) findViewById(R.id.loadingRoot));

    }

    @LayoutRes
    private int getCorrectLoadingLayoutRes(int counter) {
        // Maps each tick to the layout after it. Counter 0 gives loadingStates[1], 1 gives [2], 2
        // gives [3] and 3 gives [0]. Counter 5 gives 5 % 4 = 1, and so loadingStates[2].
        int rest = counter % TOTAL_NUMBER_OF_STATES;
        switch (rest) {
            case FIRST_STATE: {
                return loadingStates[SECOND_STATE];
            }
            case SECOND_STATE: {
                return loadingStates[THIRD_STATE];
            }
            case THIRD_STATE: {
                return loadingStates[FOURTH_STATE];
            }
            case FOURTH_STATE: {
                return loadingStates[FIRST_STATE];
            }
            default: {
                return FIRST_STATE;
            }
        }
    }
    //endregion

    //region static
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
    //endregion

}
