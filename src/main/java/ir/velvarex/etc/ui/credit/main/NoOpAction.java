/*
 * Provides a shared do-nothing callback; CreditMainActivity passes INSTANCE as the confirm
 * dialog's other action, so choosing it leaves the screen open.
 */
package ir.velvarex.etc.ui.credit.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final void invokeNoOp() {
    }

    @Override
    public Object invoke() {
        invokeNoOp();
        return Unit.INSTANCE;
    }
}
