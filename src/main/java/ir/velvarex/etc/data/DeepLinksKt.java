/*
 * Keeps process-wide static state for deep-link handling: a list of link key strings, plus the
 * current link key, internal and external keys, vehicle type and web view value. Every value
 * starts as null and stays until a setter replaces it. This lets one component record a link and
 * another read it later.
 */
package ir.velvarex.etc.data;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DeepLinksKt {
    public static String deepLinkKey = null;
    /**
     * A plain list of key strings. setDEEP_LINK_KEYS swaps the whole list object instead of
     * editing it.
     */
    public static List<String> DEEP_LINK_KEYS = CollectionsKt.listOf(new String[]{"main", "report", "campaign", "profile", "car", "motor", "inbox", "gift", "referal", "aboutUs", "support", "ewallet", "ewPayment", "ewTransaction", "ewCashOut", "charity", "taxiFare", "internetPack", "simCharge", "simService", "trafficZoneCharge", "citizenCard", "mTrafficFine", "aTrafficFine", "utilityBill", "toll", "jar", "game", "login", "reminder", "annualCarTax", "webview", "reminderAddition", "insurance", "moneyTransfer", "entertainment", "moneyTransfer"});
    /**
     * A boxed Integer, so null can mean that no vehicle type has been set.
     */
    public static Integer deepLinkVehicleType = null;
    public static String deepLinkWebview = null;
    public static String externalLinkKey = null;
    public static String internalLinkKey = null;

    public static final String getDeepLinkKey() {
        return deepLinkKey;
    }

    public static final void setDeepLinkKey(String value) {
        deepLinkKey = value;
    }

    public static final String getInternalLinkKey() {
        return internalLinkKey;
    }

    public static final void setInternalLinkKey(String value) {
        internalLinkKey = value;
    }

    public static final String getExternalLinkKey() {
        return externalLinkKey;
    }

    public static final void setExternalLinkKey(String value) {
        externalLinkKey = value;
    }

    public static final List<String> getDEEP_LINK_KEYS() {
        return DEEP_LINK_KEYS;
    }

    public static final void setDEEP_LINK_KEYS(List<String> list) {
        DEEP_LINK_KEYS = list;
    }

    public static final Integer getDeepLinkVehicleType() {
        return deepLinkVehicleType;
    }

    public static final void setDeepLinkVehicleType(Integer value) {
        deepLinkVehicleType = value;
    }

    public static final String getDeepLinkWebview() {
        return deepLinkWebview;
    }

    public static final void setDeepLinkWebview(String value) {
        deepLinkWebview = value;
    }
}
