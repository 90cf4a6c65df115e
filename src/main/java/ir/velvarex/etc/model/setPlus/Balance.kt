package ir.velvarex.etc.model.setPlus

/**
 * One price entry of a toll route; ListByTollCityResponse.balances lists the one-way cost first
 * and the return cost second (SetPlusServices' getBasicBalance/getReturnBalance).
 */
data class Balance(
    val cost: Long
)
