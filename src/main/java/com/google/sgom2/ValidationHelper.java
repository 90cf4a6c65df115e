package com.google.sgom2;

import java.util.regex.Pattern;

/**
 * Checks on codes the app keeps: an invitation code is a non-empty run of hexadecimal digits.
 */
public final class ValidationHelper {

    public static final ValidationHelper INSTANCE = new ValidationHelper();

    private static final Pattern HEX_TOKEN = Pattern.compile("[0-9a-fA-F]+");

    private ValidationHelper() {
    }

    public final boolean isValidHexToken(String code) {
        return code != null && HEX_TOKEN.matcher(code).matches();
    }
}
