/*
 * Shared stateless click listener that TestActivity attaches to btnTest8; its onClick does nothing
 * with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton8ClickListener implements View.OnClickListener {
    public static final TestButton8ClickListener INSTANCE = new TestButton8ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
