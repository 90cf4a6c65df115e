package com.google.sgom2;

import androidx.annotation.Nullable;

/**
 * Listener notified when an operation fails.
 */
public interface FailureListener {
    /**
     * on failure invoked
     *
     * @param e on failure exception, may be null
     */
    void onFailure(@Nullable Exception e);
}
