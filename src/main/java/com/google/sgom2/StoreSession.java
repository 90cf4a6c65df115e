/*
 * Pairs an event store with a transport runtime behind one Closeable, and closing it closes only
 * the event store. The Builder takes an application context before build().
 */
package com.google.sgom2;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

public abstract class StoreSession implements Closeable {

    public abstract EventStore eventStore();

    public abstract TransportRuntime backend();

    @Override
    public void close() throws IOException {
        eventStore().close();
    }


    public interface Builder {
        Builder withContext(Context applicationContext);

        StoreSession build();
    }

}
