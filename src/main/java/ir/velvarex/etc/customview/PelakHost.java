/*
 * Names the four hosts that a plate style can vary its colors by.
 */
package ir.velvarex.etc.customview;

public enum PelakHost {
    ADAPTER,
    ADDITION,
    POST_ADDITION,
    EDITION
}
