package com.google.sgom2;

import androidx.lifecycle.ViewModel;

/**
 * The view model of the deferred-fees screen (also named CreditConvertViewModel): the screen keeps
 * no state of its own; CreditConvertController reports with dialogs.
 */
public final class CreditDeferredFeesViewModel extends ViewModel {
}
