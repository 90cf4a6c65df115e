/*
 * Closes the owner's ChannelSession. Unless the session has already failed, it first writes a
 * close with the code and reason. It then closes the session at most once, and finally notifies
 * the listener. IOExceptions from writing or closing are swallowed, so the listener still gets
 * onClosed.
 */
package com.google.sgom2;

import java.io.IOException;

public class SilentTask extends NamedTask {
    public final ExecutorTask owner;
    public final int code;
    public final String reason;

    @Override
    public void execute() {
        ChannelSession session = this.owner.session;
        int code = this.code;
        String reason = this.reason;
        if (!session.failed) {
            try {
                session.writer.writeClose(code, reason);
            } catch (IOException e) {
                // ignored, the session is being closed anyway
            }
        }
        // compareAndSet lets only the first caller close the session, so a session already marked
        // closed is not closed twice.
        if (session.closed.compareAndSet(false, true)) {
            try {
                session.close();
            } catch (IOException e) {
                // ignored, the session is being closed anyway
            }
        }
        // Runs after both steps whether or not they failed.
        session.listener.onClosed(code, reason);
    }

    public SilentTask(ExecutorTask executorTask, String name, Object[] args, int code, String reason) {
        super(name, args);
        this.owner = executorTask;
        this.code = code;
        this.reason = reason;
    }
}
