/*
 * Test screen with twenty buttons. customizeOnCreate sets the activity_test layout and then
 * setupButtons attaches a listener to each button. Buttons 1 to 6 get anonymous listeners that
 * call this activity's onTest1Click to onTest6Click. Buttons 7 to 20 share stateless singleton
 * listeners from this package, one class per button. onActivityResult writes each result it
 * receives to the debug log.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.sgom2.AppLogger;

import ir.velvarex.etc.R;
import ir.velvarex.etc.base.BaseActivity;

import java.util.HashMap;

public final class TestActivity extends BaseActivity {
    // region ==================== Parameter ====================
    public HashMap _$_findViewCache;

    // endregion

    // region ==================== Override Method ====================
    @Override
    public void customizeOnCreate() {
        // The layout must be set first, since setupButtons finds its buttons in it.
        this.setContentView(R.layout.activity_test);
        this.setupButtons();
    }

    // endregion

    // region ==================== Activity Method ====================
    public final void setupButtons() {
        // A missing button id yields null; the cast passes, but setOnClickListener then throws.
        // The catch logs one warning, and the buttons after the failing one get no listener.
        try {
            ((Button)this._$_findCachedViewById(R.id.btnTest1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The anonymous listeners hold the activity, so each tap runs the handler on
                    // this instance.
                    TestActivity.this.onTest1Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TestActivity.this.onTest2Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest3)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TestActivity.this.onTest3Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest4)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TestActivity.this.onTest4Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest5)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TestActivity.this.onTest5Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest6)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TestActivity.this.onTest6Click();
                }
            });
            ((Button)this._$_findCachedViewById(R.id.btnTest7)).setOnClickListener(TestButton7ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest8)).setOnClickListener(TestButton8ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest9)).setOnClickListener(TestButton9ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest10)).setOnClickListener(TestButton10ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest11)).setOnClickListener(TestButton11ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest12)).setOnClickListener(TestButton12ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest13)).setOnClickListener(TestButton13ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest14)).setOnClickListener(TestButton14ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest15)).setOnClickListener(TestButton15ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest16)).setOnClickListener(TestButton16ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest17)).setOnClickListener(TestButton17ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest18)).setOnClickListener(TestButton18ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest19)).setOnClickListener(TestButton19ClickListener.INSTANCE);
            ((Button)this._$_findCachedViewById(R.id.btnTest20)).setOnClickListener(TestButton20ClickListener.INSTANCE);
        } catch (Exception e) {
            AppLogger.INSTANCE.warn("TestActivity initial Exception: \n", e);
        }

    }

    /**
     * Handlers for buttons 1 to 6. Each is called from its click listener on the UI thread.
     */
    public final void onTest1Click() {
    }

    public final void onTest2Click() {
    }

    public final void onTest3Click() {
    }

    public final void onTest4Click() {
    }

    public final void onTest5Click() {
    }

    public final void onTest6Click() {
    }

    // endregion

    // region ==================== Android Function ====================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first so its own result handling is not skipped. String
        // concatenation logs a missing Intent as null rather than throwing.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            AppLogger.INSTANCE.debug("requestCode = " + requestCode);
            AppLogger.INSTANCE.debug("resultCode = " + resultCode);
            AppLogger.INSTANCE.debug("data = " + data);
        } catch (Exception e) {
            AppLogger.INSTANCE.warn("TestActivity onActivityResult Exception: \n", e);
        }

    }

    // endregion

    public void _$_clearFindViewByIdCache() {
        // Clears the cached views but keeps the map; later lookups repopulate it.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        // A null lookup result is cached as null and retried on the next call.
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
