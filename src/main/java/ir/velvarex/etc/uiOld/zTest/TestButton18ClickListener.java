/*
 * Shared stateless click listener that TestActivity attaches to btnTest18; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton18ClickListener implements View.OnClickListener {
    public static final TestButton18ClickListener INSTANCE = new TestButton18ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
