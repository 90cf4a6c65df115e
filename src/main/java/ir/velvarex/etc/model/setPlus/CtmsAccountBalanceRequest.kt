/*
 * Wraps exactly one CtmsAccountRequest as the body of a balance request.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsAccountBalanceRequest(
    val accountRequest: CtmsAccountRequest
)
