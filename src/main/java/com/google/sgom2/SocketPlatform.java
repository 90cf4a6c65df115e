/*
 * Chooses, once when the class loads, the implementation that connects sockets and handles TLS
 * protocol setup. It tries an Android factory, then an ALPN adapter, then a JDK 8 factory, and
 * falls back to this base class when none is supported. The base connects with a plain timeout,
 * logs through java.util.logging, does nothing for TLS and reports no ALPN support.
 */
package com.google.sgom2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

public class SocketPlatform {
    public final static SocketPlatform PLATFORM = get();
    public static final Logger LOGGER = Logger.getLogger(ConnectionLog.class.getName());

    public static List<String> toProtocolNames(List<w2> protocols) {
        List<String> result = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            w2 protocol = protocols.get(i);
            // HTTP_1_0 is dropped; a list of HTTP_1_0 followed by one other protocol yields only
            // that other protocol's name, and remaining entries keep their order.
            if (protocol == w2.HTTP_1_0) continue;
            result.add(protocol.a);
        }
        return result;
    }

    private static SocketPlatform get() {
        // The first factory that returns non-null wins, so the order of these checks decides which
        // platform is used.
        SocketPlatform android = AndroidPlatformFactory.buildIfSupported();
        if (android != null) {
            return android;
        }
        SocketPlatform alpnSocketAdapter = AlpnSocketAdapter.buildIfSupported();
        if (alpnSocketAdapter != null) {
            return alpnSocketAdapter;
        }
        SocketPlatform jdk8PlatformFactory = Jdk8PlatformFactory.buildIfSupported();
        if (jdk8PlatformFactory != null) {
            return jdk8PlatformFactory;
        }

        return new SocketPlatform();
    }

    public void log(int level, String message, Throwable t) {
        // Level 5 maps to WARNING; every other value, including unknown ones, logs at INFO.
        Level logLevel = level == 5 ? Level.WARNING : Level.INFO;
        LOGGER.log(logLevel, message, t);
    }

    public void connectSocket(
            Socket socket, InetSocketAddress address, int connectTimeout)
            throws IOException {
        socket.connect(address, connectTimeout);
    }

    public void afterHandshake(SSLSocket sslSocket) {
        // no-op by default
    }

    public void configureTlsProtocols(SSLSocket socket, String hostname, List<w2> p) {
        // no-op by default
    }

    public boolean supportsAlpn() {
        return false;
    }

    /**
     * Returns null because the base class never negotiates a protocol.
     */
    public String selectedProtocol(SSLSocket socket) {
        return null;
    }
}
