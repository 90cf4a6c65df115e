/*
 * Lists the two syntax levels, PROTO2 and PROTO3, as a closed set.
 */
package com.google.sgom2;

public enum ProtoSyntax {
    PROTO2,
    PROTO3
}
