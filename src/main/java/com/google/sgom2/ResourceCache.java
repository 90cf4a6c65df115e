/*
 * Cache of Resource2 values keyed by Glide keys, with clear and trim hooks and a listener told of
 * each removed resource; put and remove may return null.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceCache {
    void clearMemory();

    void trim(int level);

    @Nullable
    Resource2<?> remove(@NonNull com.bumptech.glide.load.Key key);

    @Nullable
    Resource2<?> put(@NonNull com.bumptech.glide.load.Key key, @Nullable Resource2<?> resource);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource2<?> removed);
    }
}
