/*
 * Displays three store icons full screen. Tapping one builds the matching Store and passes it
 * through startStore to openStore, which logs the store link and finishes the activity. Icons are
 * found through a lazily built id-to-view cache, and back presses are ignored.
 */
package ir.velvarex.etc.ui.update;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.model.CafeBazaar;
import ir.velvarex.etc.ui.model.Myket;
import ir.velvarex.etc.ui.model.PlayStore;
import ir.velvarex.etc.ui.model.Store;

import java.util.HashMap;

public final class ForceUpdateActivity extends AppCompatActivity {
	/**
	 * Created on the first lookup. It maps view ids to found views, including null for a missing
	 * id, which is then searched again on every call.
	 */
	public HashMap _$_findViewCache;

	static {
		new ForceUpdateActivity.Companion((DefaultConstructorMarker) null);
	}

	public static final void startStore(ForceUpdateActivity $this, Store store) {
		$this.openStore(store);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this);
		setContentView(R.layout.activity_force_update);
		// Set after the layout is inflated so the screen hides the status bar.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		((ImageView) ForceUpdateActivity.this._$_findCachedViewById(R.id.ivBazaar)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				startStore(ForceUpdateActivity.this, new CafeBazaar());
			}
		});
		((ImageView) ForceUpdateActivity.this._$_findCachedViewById(R.id.ivMyket)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				startStore(ForceUpdateActivity.this, new Myket());
			}
		});
		((ImageView) ForceUpdateActivity.this._$_findCachedViewById(R.id.ivPlayStore)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				startStore(ForceUpdateActivity.this, new PlayStore());
			}
		});
	}

	public final void openStore(Store store) {
		Log.d("ForceUpdateActivity", "openStore: " + store.getStoreLink());
		// Finishing after the log means a tap on any icon dismisses this screen.
		this.finish();
	}

	/**
	 * Not calling super keeps the back key from finishing the activity.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Example: the first call with R.id.ivMyket creates the map, misses, calls findViewById and
	 * stores the result; a second call returns the stored view without searching again.
	 */
	public View _$_findCachedViewById(int i) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
		if (view == null) {
			view = this.findViewById(i);
			this._$_findViewCache.put(Integer.valueOf(i), view);
		}

		return view;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
