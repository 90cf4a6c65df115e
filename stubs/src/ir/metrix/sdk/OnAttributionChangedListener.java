// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, old 0.x API as this app calls it).
// A plain stand-in: analytics is an outside service, so it only keeps what it is given.
package ir.metrix.sdk;

import ir.metrix.sdk.network.model.AttributionModel;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AttributionModel attributionModel);
}
