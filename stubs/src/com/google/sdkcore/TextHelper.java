// Stand-in for the identity/liveness SDK core's text helper (com.google.sdkcore.TextHelper); the SDK
// core is not in the tree and can't be had. localize writes the digits of a caption in Persian.
package com.google.sdkcore;

public final class TextHelper {
    private TextHelper() {
    }

    public static String localize(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + c - '0') : c);
        }
        return out.toString();
    }
}
