// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, old 0.x API as this app calls it).
// A plain stand-in: analytics is an outside service, so it only keeps what it is given.
package ir.metrix.sdk;

import android.app.Application;

/** The SDK settings the app builds before Metrix.onCreate; every value is kept as given. */
public class MetrixConfig {
    private final Application application;
    private final String appId;
    private boolean loggingEnabled = true;
    private String store;
    private long[] appSecret;
    private OnReceiveUserIdListener onReceiveUserIdListener;
    private OnSessionIdListener onSessionIdListener;
    private OnAttributionChangedListener onAttributionChangedListener;

    public MetrixConfig(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public void enableLogging(boolean enabled) { this.loggingEnabled = enabled; }

    public void setStore(String store) { this.store = store; }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecret = new long[] {secretId, info1, info2, info3, info4};
    }

    public void setOnReceiveUserIdListener(OnReceiveUserIdListener listener) { this.onReceiveUserIdListener = listener; }

    public void setOnSessionIdListener(OnSessionIdListener listener) { this.onSessionIdListener = listener; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) { this.onAttributionChangedListener = listener; }

    public Application getApplication() { return application; }
    public String getAppId() { return appId; }
    public boolean isLoggingEnabled() { return loggingEnabled; }
    public String getStore() { return store; }
    public long[] getAppSecret() { return appSecret == null ? null : appSecret.clone(); }
    public OnReceiveUserIdListener getOnReceiveUserIdListener() { return onReceiveUserIdListener; }
    public OnSessionIdListener getOnSessionIdListener() { return onSessionIdListener; }
    public OnAttributionChangedListener getOnAttributionChangedListener() { return onAttributionChangedListener; }
}
