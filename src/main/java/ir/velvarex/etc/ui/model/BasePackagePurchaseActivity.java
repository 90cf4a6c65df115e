/*
 * Base activity with no behaviour of its own beyond a lazily built view-by-id cache and a
 * companion that creates an explicit Intent for this class.
 */
package ir.velvarex.etc.ui.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class BasePackagePurchaseActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "BasePackagePurchaseActivity";
    public HashMap _$_findViewCache;

    /**
     * Empties the cache if it exists, so later lookups call findViewById again.
     */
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
        // A miss calls findViewById and caches the result; a cached null counts as a miss next
        // time.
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
         * A null context throws; otherwise the Intent targets this base class.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, BasePackagePurchaseActivity.class);
        }
    }
}
