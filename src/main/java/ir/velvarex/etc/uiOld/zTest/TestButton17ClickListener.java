/*
 * Shared stateless click listener that TestActivity attaches to btnTest17; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton17ClickListener implements View.OnClickListener {
    public static final TestButton17ClickListener INSTANCE = new TestButton17ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
