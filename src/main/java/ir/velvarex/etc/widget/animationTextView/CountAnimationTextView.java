/*
 * Counts from one integer to another with a ValueAnimator and writes each animated value as the
 * view's text. The value is shown as plain String.valueOf output, or through a DecimalFormat when
 * one is set. Every constructor reaches the three-argument constructor, which loads a typeface
 * from assets and builds the animator with a default 1000 ms duration. A running flag, set and
 * cleared by the animator's start and end callbacks, makes animateBetween ignore requests while a
 * count is in progress. Detaching the view cancels the animation.
 */
package ir.velvarex.etc.widget.animationTextView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class CountAnimationTextView extends TextView {
    private ValueAnimator animator;
    private DecimalFormat format;
    private StateListener stateListener;
    /**
     * True from the animator's start callback to its end callback, and read by animateBetween.
     */
    private boolean running = false;

    public interface StateListener {
        void onAnimationStart(Object value);

        void onAnimationEnd(Object value);
    }

    public CountAnimationTextView(Context context) {
        this(context, null, 0);
        setFont(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setFont(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
        initAnimator();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String text;
                if (format == null) {
                    text = String.valueOf(valueAnimator.getAnimatedValue());
                } else {
                    // The animated value is an Integer from setIntValues, so DecimalFormat formats
                    // it as a Number. For example, a "#,###" pattern in an English locale shows
                    // 1250 as 1,250.
                    text = format.format(valueAnimator.getAnimatedValue());
                }
                setText(text);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                running = true;
                if (stateListener == null) return;
                else stateListener.onAnimationStart(CountAnimationTextView.this.animator.getAnimatedValue());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator.cancel also triggers onAnimationEnd, so the cancel on detach
                // clears this flag as well.
                running = false;
                if (stateListener == null) return;
                else stateListener.onAnimationEnd(CountAnimationTextView.this.animator.getAnimatedValue());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animator.setDuration(1000L);
    }

    private void setFont(Context context) {
        // Typeface.createFromAsset throws if this font file is missing from the app's assets.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans_fa_num.ttf");
        setTypeface(typeface);
    }

    /**
     * Returns this so calls can be chained, e.g. setDuration(500).setFormat(f).
     */
    public CountAnimationTextView setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public CountAnimationTextView setFormat(DecimalFormat format) {
        this.format = format;
        return this;
    }

    public void animateBetween(int start, int to) {
        // A call made while a count runs is dropped, not queued.
        if (running) return;

        animator.setIntValues(start, to);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null)
            animator.cancel();
    }
}
