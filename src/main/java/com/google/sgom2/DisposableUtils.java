package com.google.sgom2;

public final class DisposableUtils {

    /**
     * Adds the disposable to the bag and returns it for chaining. Neither argument may be null.
     */
    public static final Disposable addTo(Disposable $this$addTo, DisposableBag compositeDisposable) {
        Intrinsics.checkParameterIsNotNull($this$addTo, "$this$addTo");
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        
        compositeDisposable.add($this$addTo);
        return $this$addTo;
    }

}
