// Stand-in for the mobile-signature (MSS) SDK's key-store action observer (org.elvatro.mss.msau.sdk.model.keyStore.KeyPairServiceActionObserver); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.model.keyStore;

import android.content.Context;

/** Told of each key-store action (key generated, certificate imported ...); does nothing unless overridden. */
public abstract class KeyPairServiceActionObserver {
    public void execute(Context context, String key, Object msg) {
    }
}
