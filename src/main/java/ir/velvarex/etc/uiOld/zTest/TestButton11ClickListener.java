/*
 * Shared stateless click listener that TestActivity attaches to btnTest11; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton11ClickListener implements View.OnClickListener {
    public static final TestButton11ClickListener INSTANCE = new TestButton11ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
