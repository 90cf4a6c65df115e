/*
 * Recycles resources without nesting one recycle inside another. A dispatch that arrives while a
 * recycle is running on this object is posted to the main thread's queue and recycled there later.
 */
package com.google.sgom2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceDispatcher {
    public final Handler handler;
    public boolean dispatching;

    public synchronized void dispatch(Resource2<?> resource) {
        // dispatch is synchronized and reentrant, so this branch is hit when recycle itself
        // dispatches another resource on the same thread.
        if(dispatching) {
            handler.obtainMessage(MessageCallback.RESOURCE_READY, resource).sendToTarget();

        } else {
            // The flag is set before recycle, so any dispatch made from inside recycle is deferred
            // rather than run nested.
            dispatching = true;
            resource.recycle();
            dispatching = false;
        }
    }


    public ResourceDispatcher() {
        // Bound to the main Looper, so deferred recycles always run on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    public static final class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Messages with any other code return false, leaving them unhandled by this callback.
            if (message.what == RESOURCE_READY) {
                Resource2 resource = (Resource2) message.obj;
                resource.recycle();
                return true;
            } else
                return false;
        }
        static final int RESOURCE_READY = 1;
    }
}
