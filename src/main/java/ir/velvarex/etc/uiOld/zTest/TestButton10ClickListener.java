/*
 * Shared stateless click listener that TestActivity attaches to btnTest10; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton10ClickListener implements View.OnClickListener {
    public static final TestButton10ClickListener INSTANCE = new TestButton10ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
