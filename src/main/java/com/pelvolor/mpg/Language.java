/*
 * Languages for the MPG portal; MPGConfig falls back to a default.
 */
package com.pelvolor.mpg;

public enum Language {
    PERSIAN,
    ENGLISH
}
