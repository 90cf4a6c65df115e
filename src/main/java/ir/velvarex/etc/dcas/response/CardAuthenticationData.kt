/*
 * Wraps raw result bytes; data-class equality compares this array by reference.
 */
package ir.velvarex.etc.dcas.response

data class CardAuthenticationData(
    var result: Array<Byte>
)
