package com.google.sgom2;

/** Media types for text and binary WebSocket messages. */
public interface WebSocketMediaTypes {
    /**
     * Text messages declare UTF-8; the binary type carries no charset.
     */
    final t2 textType =
            t2.a("application/vnd.okhttp.websocket+text; charset=utf-8");

    final t2 binaryType = t2.a("application/vnd.okhttp.websocket+binary");
}
