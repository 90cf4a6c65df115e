package com.google.sgom2

import android.app.Activity

/** The last transactions read from a card, one row each. */
class ReportAdapter(activity: Activity, report: List<String>) : OldRowsAdapter<String>(activity, report, { it })
