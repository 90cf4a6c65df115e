/*
 * Shared stateless click listener that TestActivity attaches to btnTest7; its onClick does nothing
 * with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton7ClickListener implements View.OnClickListener {
    public static final TestButton7ClickListener INSTANCE = new TestButton7ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
