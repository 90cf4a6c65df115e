/*
 * Holds a single string field, hostReferenceNumber, as the data of a card transfer.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransferToCardData(val hostReferenceNumber: String)
