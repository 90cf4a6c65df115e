/*
 * Top-up charge rates; MPG checks each one against the target number's operator.
 */
package com.pelvolor.mpg;

public enum ChargeType {
    NORMAL,
    WONDERFUL,
    SENSATIONAL
}
