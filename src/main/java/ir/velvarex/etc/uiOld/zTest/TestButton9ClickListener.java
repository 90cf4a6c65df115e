/*
 * Shared stateless click listener that TestActivity attaches to btnTest9; its onClick does nothing
 * with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton9ClickListener implements View.OnClickListener {
    public static final TestButton9ClickListener INSTANCE = new TestButton9ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
