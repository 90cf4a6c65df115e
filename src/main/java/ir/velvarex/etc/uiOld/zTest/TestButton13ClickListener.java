/*
 * Shared stateless click listener that TestActivity attaches to btnTest13; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton13ClickListener implements View.OnClickListener {
    public static final TestButton13ClickListener INSTANCE = new TestButton13ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
