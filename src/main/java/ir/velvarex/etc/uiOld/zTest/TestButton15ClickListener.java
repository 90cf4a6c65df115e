/*
 * Shared stateless click listener that TestActivity attaches to btnTest15; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton15ClickListener implements View.OnClickListener {
    public static final TestButton15ClickListener INSTANCE = new TestButton15ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
