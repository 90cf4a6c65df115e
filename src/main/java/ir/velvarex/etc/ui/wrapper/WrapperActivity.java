/*
 * Sets the activity_wrapper layout in BaseActivity's customizeOnCreate hook and calls
 * onBackPressed right after, with no views wired. It keeps the same lazy per-id view cache as the
 * other screens.
 */
package ir.velvarex.etc.ui.wrapper;

import android.view.View;

import ir.velvarex.etc.R;
import ir.velvarex.etc.base.BaseActivity;

import java.util.HashMap;

public final class WrapperActivity extends BaseActivity {
    // region ==================== Parameter ====================
    public HashMap _$_findViewCache;

    // endregion

    // region ==================== Override Method ====================

    @Override
    public void customizeOnCreate() {
        this.setContentView(R.layout.activity_wrapper);
        // Leaves the screen right after its layout is set
        this.onBackPressed();
    }

    // endregion

    public void _$_clearFindViewByIdCache() {
        // Drops every cached view but keeps the map, so later lookups go back to findViewById.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        // A lookup that returns null is cached as null and retried on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
