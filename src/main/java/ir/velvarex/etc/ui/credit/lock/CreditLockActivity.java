/*
 * Plays a short unlock sequence and then moves on to the credit main screen. onCreate sets up a
 * header without the wallet row and starts a 1500 ms fade-out of a gray lock image. When that fade
 * starts, playLockAnimation loads a day or night Lottie asset, fades its view in over 2000 ms and
 * listens to its animator. When the animator reports its end, navigateToMain opens
 * CreditMainActivity and finishes this one. Each step catches and logs its own exceptions, and
 * views come from a lazily filled id-to-view cache.
 */
package ir.velvarex.etc.ui.credit.lock;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.credit.main.CreditMainActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

public final class CreditLockActivity extends AppCompatActivity {
    /**
     * Shared launcher that callers use to build a plain Intent for this screen.
     */
    public static final CreditLockLauncher launcher = new CreditLockLauncher(null);
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_lock);
        initScreen();
    }

    public final void initScreen() {
        try {
            setupHeader();
            // The whole sequence hangs off this call: the start of the fade triggers the Lottie,
            // and the end of the Lottie triggers navigation.
            fadeOutLockIcon();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_initializing_credit_lock_could_not_proceed), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlWallet);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlWallet");
            // The wallet row is set to gone, so it takes no space and the header shows only the
            // icon, title and back arrow.
            ExtensionsKt.gone(relativeLayout);
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_credit_lock);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.activate_credit));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditLockActivity.this.onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_credit_lock_setup_header_failed), e, null, 8, null);
        }
    }

    public final void fadeOutLockIcon() {
        try {
            // The fade goes from fully opaque to transparent. Without fill-after, an
            // AlphaAnimation snaps back to opaque when it ends, which is why onAnimationEnd hides
            // the view.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1500);
            // the unlock animation starts together with the fade-out of the gray lock
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding the gray lock at the end keeps it from reappearing at full opacity
                    // once the fade finishes.
                    ImageView imageView = (ImageView) CreditLockActivity.this._$_findCachedViewById(R.id.ivLockCloseGray);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivLockCloseGray");
                    ExtensionsKt.gone(imageView);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // The Lottie lock starts as the fade begins, so the gray lock fades out over
                    // 1500 ms while the Lottie view fades in over 2000 ms.
                    CreditLockActivity.this.playLockAnimation();
                }
            });
            ((ImageView) _$_findCachedViewById(R.id.ivLockCloseGray)).startAnimation(alphaAnimation);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_credit_lock_fade_out_failed), e, null, 8, null);
        }
    }

    public final void playLockAnimation() {
        try {
            // Fades the Lottie view in from transparent (0.0) to opaque (1.0) over 2000 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(2000);
            // Night mode from the preference helper decides which asset file, referenced by name,
            // is loaded into the Lottie view.
            if (G.Companion.getPreferenceHelper().isNightMode()) {
                ((LottieAnimationView) _$_findCachedViewById(R.id.lavLock)).setAnimation("open_lock_night_mode.json");
            } else {
                ((LottieAnimationView) _$_findCachedViewById(R.id.lavLock)).setAnimation("open_lock.json");
            }
            LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.lavLock);
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "lavLock");
            // The view is made visible before the fade-in starts; otherwise the fade would run on
            // a hidden view.
            ExtensionsKt.visible(lottieAnimationView);
            ((LottieAnimationView) _$_findCachedViewById(R.id.lavLock)).startAnimation(alphaAnimation);
            ((LottieAnimationView) _$_findCachedViewById(R.id.lavLock)).addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    CreditLockActivity.this.navigateToMain();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_credit_lock_unlock_animation_failed), e, null, 8, null);
        }
    }

    public final void navigateToMain() {
        try {
            // finish removes the lock screen from the back stack, so pressing back on the main
            // screen does not replay the unlock.
            startActivity(CreditMainActivity.companion.createIntent(this));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_navigation_to_main_failed), e, null, 8, null);
        }
    }

    /**
     * Returns the cached view for an id; otherwise it calls findViewById and caches the result. A
     * cached null counts as a miss, so a missing view is looked up again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * createIntent returns an explicit Intent with no extras and rejects a null context.
     */
    public static final class CreditLockLauncher {
        public CreditLockLauncher() {
        }

        /**
         * This constructor ignores its argument and defers to the no-argument constructor; the
         * static launcher field uses it.
         */
        public CreditLockLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CreditLockActivity.class);
        }
    }
}
