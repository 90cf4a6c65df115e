package com.google.sgom2;

/** Media types for text and binary WebSocket messages. */
public interface WebSocketMediaTypes {
    /**
     * Text messages declare UTF-8; the binary type carries no charset.
     */
    final okhttp3.MediaType textType =
            okhttp3.MediaType.get("application/vnd.okhttp.websocket+text; charset=utf-8");

    final okhttp3.MediaType binaryType = okhttp3.MediaType.get("application/vnd.okhttp.websocket+binary");
}
