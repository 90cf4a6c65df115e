/*
 * Shared stateless click listener that TestActivity attaches to btnTest20; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton20ClickListener implements View.OnClickListener {
    public static final TestButton20ClickListener INSTANCE = new TestButton20ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
