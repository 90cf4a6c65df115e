/*
 * Adds a disposable to a composite and returns that same disposable, so a subscription can be
 * registered for bulk disposal inline in a call chain. Both arguments are null-checked first.
 */
package com.google.sgom2;

public final class DisposableUtils {

    public static final io.reactivex.disposables.Disposable addTo(io.reactivex.disposables.Disposable $this$addTo, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($this$addTo, "$this$addTo");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        
        compositeDisposable.add($this$addTo);
        return $this$addTo;
    }

}
