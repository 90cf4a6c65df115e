/*
 * Named task that, when executed, removes its id from the owning connection's pending-request
 * table.
 */
package com.google.sgom2;

public class PendingRequest extends NamedTask {
    public final int id;
    public final FramedConnection owner;

    public PendingRequest(FramedConnection connection, String name, Object[] args, int id, ErrorCode errorCode) {
        super(name, args);
        this.owner = connection;
        this.id = id;
    }

    @Override
    public void execute() {
        FramedConnection owner = this.owner;
        if (owner.listener == null) {
            throw null;
        }
        // Locking on the connection makes this removal run one at a time with any other code
        // synchronized on it.
        synchronized (owner) {
            this.owner.pendingRequests.remove(this.id);
        }
    }
}
