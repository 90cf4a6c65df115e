/*
 * Watchdog that closes the socket in timedOut, which makes any read or write blocked on it fail,
 * and builds the SocketTimeoutException reported for a timeout.
 */
package com.google.sgom2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeout extends TimeoutWatchdog {
    public final Socket socket;

    @Override
    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            Logger logger = IoHelpers.logger;
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, (Throwable) e);
        } catch (AssertionError e2) {
            if (IoHelpers.isAndroidGetsocknameError(e2)) {
                Logger logger2 = IoHelpers.logger;
                Level level2 = Level.WARNING;
                logger2.log(level2, "Failed to close timed out socket " + this.socket, (Throwable) e2);
                return;
            }
            throw e2;
        }
    }
}
