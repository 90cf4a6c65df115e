/*
 * Provides a single shared Kotlin Function0 whose invoke does nothing and returns Unit. It serves
 * as the cancel action of CreditWebViewActivity's back-press confirmation dialog.
 */
package ir.velvarex.etc.ui.credit.webview;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * No-op cancel action for the back-press confirmation dialog in CreditWebViewActivity.
 */
public final class CreditWebViewEmptyAction extends Lambda implements Function0 {
    public static final CreditWebViewEmptyAction instance = new CreditWebViewEmptyAction();

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public CreditWebViewEmptyAction() {
        // Passes arity 0 to Kotlin's Lambda base, matching the zero-argument Function0 this class
        // implements.
        super(0);
    }

    public final void doNothing() {
    }
}
