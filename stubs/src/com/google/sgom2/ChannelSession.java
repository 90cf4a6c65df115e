// Stand-in for the identity/liveness SDK core's upload socket (com.google.sgom2.ChannelSession); the
// SDK core is not in the tree and can't be had. It hands every write on to an OkHttp web socket:
// buffers and binary frames as bytes, texts as text, and codes as the socket's close.
package com.google.sgom2;

import java.io.IOException;

import okhttp3.WebSocket;
import okio.Buffer;
import okio.ByteString;

public final class ChannelSession {
    public final WebSocket socket;

    public ChannelSession(WebSocket socket) {
        this.socket = socket;
    }

    public void writeBuffer(Buffer buffer) throws IOException {
        sent(socket.send(buffer.readByteString()));
    }

    public void sendMessage(String text) throws IOException {
        sent(socket.send(text));
    }

    public void sendMessage(ByteString bytes) throws IOException {
        sent(socket.send(bytes));
    }

    public void sendCode(int code, String reason) {
        socket.close(code, reason);
    }

    public void close(int code, String reason) throws IOException {
        sent(socket.close(code, reason));
    }

    private static void sent(boolean queued) throws IOException {
        if (!queued) {
            throw new IOException("socket closed");
        }
    }
}
