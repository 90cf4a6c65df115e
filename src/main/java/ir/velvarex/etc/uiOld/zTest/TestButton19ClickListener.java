/*
 * Shared stateless click listener that TestActivity attaches to btnTest19; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton19ClickListener implements View.OnClickListener {
    public static final TestButton19ClickListener INSTANCE = new TestButton19ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
