/*
 * Builds a request from the user's mobile number and two dates, posts it, and parses the JSON
 * answer into the view model's report LiveData, which the screen observes.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.AccountChargeRequest
import ir.velvarex.etc.model.CategorizedTransactionsDTO

/** Asks the server for the user's transactions between two dates, by kind ("tmsTransactionReport"). */
class ReportController(private val activity: Activity, private val vm: ReportViewModel) {
    fun loadReport(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        // Date parts are joined with slashes and no zero padding, so month 7 and day 3 become "7"
        // and "3", not "07" and "03".
        val request = AccountChargeRequest(OldServices.mobile(), "$startYear/$startMonth/$startDay", "$endYear/$endMonth/$endDay")
        OldServices.post(activity, "tmsTransactionReport", request, { json ->
            vm.report.value = OldServices.read(json, CategorizedTransactionsDTO::class.java)
        })
    }
}
