// Stand-in for com.mikhaellopez:rxanimation (RxAnimation), which is not served: only the members the
// app calls. together() runs view animations side by side as one RxJava 2 Completable.
package com.mikhaellopez.rxanimation;

import io.reactivex.Completable;

public final class RxAnimation {

    private RxAnimation() {
    }

    public static Completable together(Completable... completables) {
        return Completable.mergeArray(completables);
    }
}
