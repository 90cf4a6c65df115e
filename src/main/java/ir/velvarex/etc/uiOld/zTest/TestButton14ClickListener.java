/*
 * Shared stateless click listener that TestActivity attaches to btnTest14; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton14ClickListener implements View.OnClickListener {
    public static final TestButton14ClickListener INSTANCE = new TestButton14ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
