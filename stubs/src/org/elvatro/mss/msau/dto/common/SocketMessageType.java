// Stand-in for the mobile-signature (MSS) SDK's enum of signing-socket message types (org.elvatro.mss.msau.dto.common.SocketMessageType); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.dto.common;

public enum SocketMessageType {
    PUBLIC_KEY, GENERATE_KEY_PAIR, KEY_ID, DECRYPT, SHOW_MESSAGE, DELETE_KEY, APDU, SIGN, LOG_DETAILS
}
