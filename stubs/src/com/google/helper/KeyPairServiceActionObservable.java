// Stand-in for the mobile-signature (MSS) SDK's key-store action hub; the SDK core is not in the
// tree and can't be had. Screens register observers; the SDK tells them of each key-store action.
package com.google.helper;

import android.content.Context;

import org.elvatro.mss.msau.sdk.model.keyStore.KeyPairServiceActionObserver;

import java.util.ArrayList;
import java.util.List;

public final class KeyPairServiceActionObservable {
    private static final KeyPairServiceActionObservable INSTANCE = new KeyPairServiceActionObservable();
    private final List<KeyPairServiceActionObserver> observers = new ArrayList<>();

    public static KeyPairServiceActionObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(KeyPairServiceActionObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized void removeObserver(KeyPairServiceActionObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Context context, String key, Object msg) {
        List<KeyPairServiceActionObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (KeyPairServiceActionObserver o : copy) o.execute(context, key, msg);
    }
}
