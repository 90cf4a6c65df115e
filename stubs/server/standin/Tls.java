package standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server's TLS listener on the loopback address, for the clients that take only TLS
 * (the old version's RetrofitClient). Its certificate is the one build.sh made beside the native
 * stand-ins (standin-tls.p12 in a folder of java.library.path), whose pin the app reads from the
 * natives' settings. Without that file there is no TLS listener.
 */
final class Tls {
    private Tls() {
    }

    static HttpServer listen(HttpHandler handler) throws Exception {
        File store = null;
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File f = new File(dir, "standin-tls.p12");
            if (f.isFile()) store = f;
        }
        if (store == null) return null;
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        // the JDK's own TLS, whatever provider the test runtime puts first (Robolectric adds Conscrypt)
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", handler);
        server.start();
        return server;
    }
}
