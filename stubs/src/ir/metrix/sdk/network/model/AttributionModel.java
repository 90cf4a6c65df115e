// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, old 0.x API as this app calls it).
// A plain stand-in: analytics is an outside service, so it only keeps what it is given.
package ir.metrix.sdk.network.model;

/** An install attribution; the app stores it as JSON (Gson) and reads source and campaign back. */
public class AttributionModel {
    private String acquisitionSource;
    private String acquisitionCampaign;

    public AttributionModel() {
    }

    public AttributionModel(String acquisitionSource, String acquisitionCampaign) {
        this.acquisitionSource = acquisitionSource;
        this.acquisitionCampaign = acquisitionCampaign;
    }

    public String getAcquisitionSource() { return acquisitionSource; }
    public String getAcquisitionCampaign() { return acquisitionCampaign; }
}
