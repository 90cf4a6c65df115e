/*
 * Adds ALPN support to TLS sockets by calling, through reflection, the SSLParameters and SSLSocket
 * methods that set the offered application protocols and read the negotiated one. buildIfSupported
 * looks up both methods once and returns an adapter holding them, or null when the running
 * platform lacks either. configureTlsProtocols writes the protocol names into the socket's
 * parameters, and selectedProtocol reads the chosen name back from the same socket.
 */
package com.google.sgom2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter extends SocketPlatform {
  /**
   * Looked up by buildIfSupported and invoked on an SSLParameters instance with a single String[]
   * argument.
   */
  public final Method setApplicationProtocolsMethod;
  public final Method getApplicationProtocolMethod;

  public AlpnSocketAdapter(Method setApplicationProtocolsMethod, Method getApplicationProtocolMethod) {
    this.setApplicationProtocolsMethod = setApplicationProtocolsMethod;
    this.getApplicationProtocolMethod = getApplicationProtocolMethod;
  }

  /**
   * Callers must check for null, which means ALPN cannot be used on this platform.
   */
  public static AlpnSocketAdapter buildIfSupported() {
    Method setApplicationProtocolsMethod;
    Method getApplicationProtocolMethod;
    try {
                        // Both lookups share one try block, so if either method is absent no
                        // adapter is built at all.
                        setApplicationProtocolsMethod =
                SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
                        getApplicationProtocolMethod = SSLSocket.class.getMethod("getApplicationProtocol");
                } catch (NoSuchMethodException ignored) {
                        return null;
                }

    return new AlpnSocketAdapter(setApplicationProtocolsMethod, getApplicationProtocolMethod);
  }

  /**
   * Sets the application protocols offered on the given {@link SSLSocket}.
   */
  @Override public void configureTlsProtocols(
          SSLSocket tlsSocket, String hostname, List<Protocol> protocols) {
                try {
                // This is a copy of the socket's parameters, so the change only takes effect once
                // setSSLParameters passes it back below; that call must follow the invoke.
                SSLParameters sslParameters = tlsSocket.getSSLParameters();
                List<String> names = SocketPlatform.toProtocolNames(protocols);
                        // The String[] is wrapped in an Object[] so invoke receives it as the one
                        // argument; passing the String[] straight to the varargs would spread its
                        // names as separate arguments.
                        setApplicationProtocolsMethod.invoke(sslParameters, new Object[]
                                { names.toArray(new String[names.size()]) });
                        tlsSocket.setSSLParameters(sslParameters);
                } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new AssertionError();
                }
        }

  @Override
  public boolean supportsAlpn() {
    return true;
  }

  @Override
  public String selectedProtocol( SSLSocket socket) {
                try {
                        // A null result and an empty string both come out as null, so callers have
                        // one value to check for "no selection".
                        String protocol = (String) getApplicationProtocolMethod.invoke(socket);
                // An empty protocol name means that no protocol was selected.
                        return protocol != null && !protocol.equals("") ? protocol : null;
                } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new AssertionError();
                }
        }
}
