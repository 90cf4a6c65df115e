// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, old 0.x API as this app calls it).
// A plain stand-in: analytics is an outside service, so it only keeps what it is given.
package ir.metrix.sdk;

public interface OnSessionIdListener {
    void onReceiveSessionId(String metrixSessionId);
}
