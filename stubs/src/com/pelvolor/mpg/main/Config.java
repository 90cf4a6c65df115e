/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had. Defaults of the SDK.
 */
package com.pelvolor.mpg.main;

import com.pelvolor.mpg.Language;

public final class Config {
    public static final class Defaults {
        public static final Language LANGUAGE = Language.PERSIAN;
    }
}
