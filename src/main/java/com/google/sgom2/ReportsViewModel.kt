/*
 * Each fetch starts its own thread and makes a blocking network call. On success, it switches to
 * the UI thread and hands the main view model a pair: the rebuilt request and its rows. Failures,
 * whether a non-success code or an exception, are only logged, so the screen gets no update for
 * that page. Overlapping calls run on separate threads and can finish in any order. The paired
 * request lets an observer tell which call a result answers.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.R
import ir.velvarex.etc.data.ListenersKt
import ir.velvarex.etc.model.CardTransactionReportRequestData
import ir.velvarex.etc.model.ReportRequestData
import ir.velvarex.etc.network.setPlus.bctsCardTransactionReport
import ir.velvarex.etc.network.setPlus.transactionsDetails

/**
 * Loads the reports tab's pages in the background: the wallet transactions (transactionsDetails)
 * and the card transactions (bctsCardTransactionReport); each page reaches the home view model
 * with the request it answers, and the reports tab observes it.
 */
class ReportsViewModel(private val activity: Activity) {

    fun fetchTransactionsDefaults(fromDate: String, toDate: String, page: Int, eventList: List<String>) {
        Thread {
            try {
                val response = transactionsDetails(activity, fromDate, toDate, page, eventList)
                // Success needs both code "00000" and a non-null result; a "00000" without a
                // result takes the else branch and is logged as an error.
                if (response.code == "00000" && response.result != null) {
                    val rows = response.result.data.transactionDetails
                    val request = ReportRequestData(fromDate, toDate, page, eventList)
                    // The ?. skips delivery when no main view model is registered, so the page is
                    // dropped without any log.
                    activity.runOnUiThread { ListenersKt.getMainViewModel()?.setTransactionReport(Pair(request, rows)) }
                } else {
                    AppLogger.logError(response.code, response.message, null)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_home_fragment_load), e)
            }
        }.start()
    }

    fun fetchCardTransactionsDefaults(fromDate: String, toDate: String, page: Int, count: Int) {
        Thread {
            try {
                val response = bctsCardTransactionReport(activity, fromDate, toDate, page, count)
                if (response.code == "00000" && response.result != null) {
                    // Card rows are response.result.data itself, whereas the wallet path reads
                    // transactionDetails inside the data.
                    val rows = response.result.data
                    val request = CardTransactionReportRequestData(fromDate, toDate, page, count)
                    activity.runOnUiThread { ListenersKt.getMainViewModel()?.setCardTransactionReport(Pair(request, rows)) }
                } else {
                    AppLogger.logError(response.code, response.message, null)
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_home_fragment_load), e)
            }
        }.start()
    }
}
