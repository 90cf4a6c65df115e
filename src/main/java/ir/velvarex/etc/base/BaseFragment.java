/*
 * Base for fragments that inflate the layout id given by inflate(), let subclasses fill it in
 * customizeUI and refresh it in visibleUI. visibleUI runs from onResume only while the
 * user-visible hint is set, and setUserVisibleHint re-enters onResume when a resumed fragment
 * becomes visible, so paged fragments refresh on each page switch. Exceptions from either hook are
 * logged, not thrown.
 */
package ir.velvarex.etc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import ir.velvarex.etc.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and returned by getView in place of the framework's reference; null
     * until the view is created.
     */
    public View view;

    public abstract int inflate();
    public abstract void customizeUI();

    /**
     * Called every time the fragment is visible.
     */
    public abstract void visibleUI();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Calls onResume again on an already-resumed fragment so visibleUI runs when its page
            // becomes visible; the isResumed check stops it running before the fragment is
            // resumed.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        try {
            visibleUI();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.Fragment3_onResume_Exception), ex, null, 8, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(inflate(), container, false);
        try {
            customizeUI();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.Fragment3_onCreateView_Exception), ex, null, 8, null);
        }
        return view;
    }

    @Override
    public View getView() {
        return view;
    }

}
