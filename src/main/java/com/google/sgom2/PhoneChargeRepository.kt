package com.google.sgom2

import ir.velvarex.etc.model.OperatorPhoneCharge

/** The SIM charges each operator sells, as the server last listed them ("tmsPhoneChargeProducts"). */
object PhoneChargeRepository {
    private var operators: List<OperatorPhoneCharge> = emptyList()

    @JvmStatic
    fun operatorCharges(): List<OperatorPhoneCharge> = operators

    @JvmStatic
    fun store(list: List<OperatorPhoneCharge>) {
        operators = list
    }
}
