package com.google.sgom2

import ir.velvarex.etc.model.OperatorInternet

/** The internet packages each operator sells, as the server last listed them ("tmsInternetPackages"). */
object InternetChargeCatalog {
    private var operators: List<OperatorInternet> = emptyList()

    @JvmStatic
    fun getOperators(): List<OperatorInternet> = operators

    @JvmStatic
    fun store(list: List<OperatorInternet>) {
        operators = list
    }
}
