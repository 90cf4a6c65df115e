/*
 * Turns soft keyboard visibility changes into calls to two overridable hooks, for subclasses that
 * implement the Keyboard marker; both hooks do nothing by default. The listener is registered in
 * onResume, after the superclass resume has run. The class also offers screen height checks, which
 * pass the window manager and a fixed or given height to Utils, plus a lazily built view-by-id
 * cache and a companion that builds an Intent for this class.
 */
package ir.velvarex.etc.ui.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public class BaseKeyboardActionsActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "BaseKeyboardActionsActivity";
    public HashMap _$_findViewCache;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        // Other subclasses get no listener, so their hooks never run.
        if (this instanceof Keyboard) {
            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override // KeyboardVisibilityEventListener
                public void onVisibilityChanged(boolean isOpen) {
                    // isOpen true calls onKeyboardVisible; false calls onKeyboardGone.
                    if (isOpen) {
                        BaseKeyboardActionsActivity.this.onKeyboardVisible();
                    } else {
                        BaseKeyboardActionsActivity.this.onKeyboardGone();
                    }
                }
            });
        }
    }

    /**
     * Empty default; subclasses override it to react to the keyboard opening.
     */
    public void onKeyboardVisible() {
    }

    public void onKeyboardGone() {
    }

    /**
     * Passes 1280 as the height; the result is whatever Utils reports for that height.
     */
    public final boolean isDeviceHeightHDOrHigher() {
        Utils utils = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        // Throws if getWindowManager returned null, before Utils is reached.
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        return utils.isDeviceHeightAvailable(windowManager, 1280);
    }

    /**
     * Same check with a height chosen by the caller.
     */
    public final boolean isDeviceHeightAvailable(int height) {
        Utils utils = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        return utils.isDeviceHeightAvailable(windowManager, height);
    }

    /**
     * Same check with 1080 as the height.
     */
    public final boolean isDeviceHeightAvailable() {
        Utils utils = Utils.INSTANCE;
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        return utils.isDeviceHeightAvailable(windowManager, 1080);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss calls findViewById and caches the result; a cached null counts as a miss on the
        // next lookup.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds an explicit Intent naming this base class; a null context throws before the
         * Intent is created.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, BaseKeyboardActionsActivity.class);
        }
    }
}
