/*
 * Wraps a single CtmsAccountRequest as the only field of a statement request.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsStatementRequest(val accountRequest: CtmsAccountRequest)
