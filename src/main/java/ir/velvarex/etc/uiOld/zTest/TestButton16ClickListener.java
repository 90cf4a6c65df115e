/*
 * Shared stateless click listener that TestActivity attaches to btnTest16; its onClick does
 * nothing with the view.
 */
package ir.velvarex.etc.uiOld.zTest;

import android.view.View;

public final class TestButton16ClickListener implements View.OnClickListener {
    public static final TestButton16ClickListener INSTANCE = new TestButton16ClickListener();

    @Override
    public final void onClick(View it) {
    }
}
