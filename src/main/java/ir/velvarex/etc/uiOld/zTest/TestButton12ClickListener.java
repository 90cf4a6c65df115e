/*
 * Shared stateless click listener that TestActivity attaches to btnTest12; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton12ClickListener implements View.OnClickListener {
    public static final TestButton12ClickListener INSTANCE = new TestButton12ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
