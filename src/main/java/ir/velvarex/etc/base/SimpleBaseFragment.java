/*
 * Lighter layout-inflating fragment: onCreateView inflates the layout id from inflate(), stores it
 * in view, then runs customizeUI; it has no visibility hook.
 */
package ir.velvarex.etc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class SimpleBaseFragment extends Fragment {

    /**
     * Holds the inflated layout so getView returns it; null before onCreateView.
     */
    public View view;

    public abstract int inflate();
    public abstract void customizeUI();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(inflate(), container, false);
        // Unlike BaseFragment, exceptions here are not caught.
        customizeUI();
        return view;
    }

    @Override
    public View getView() {
        return view;
    }
}
