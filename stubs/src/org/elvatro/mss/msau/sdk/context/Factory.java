// Stand-in for the mobile-signature (MSS) SDK's object factory (org.elvatro.mss.msau.sdk.context.Factory);
// the SDK core is not in the tree and can't be had. Only the UI utility the screens ask for.
package org.elvatro.mss.msau.sdk.context;

import com.google.helper.ProgressDialogFactory;

public final class Factory {
    public static final Factory factory = new Factory();

    public Object createUIUtilInstance() {
        return new ProgressDialogFactory();
    }
}
