package com.google.sgom2

import android.app.Activity
import android.widget.TextView
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetNavigationDrawerRow

/**
 * The home screen's campaign and report loaders, set by the home screen and read by its tabs, and
 * the unread-message badge of a drawer row (the count after the row's title).
 */
object ViewModelHolder {
    @JvmStatic
    var campaignViewModel: CampaignViewModel? = null

    @JvmStatic
    var reportsViewModel: ReportsViewModel? = null

    @JvmStatic
    fun showBadge(activity: Activity, row: SetNavigationDrawerRow, count: String) {
        val title = row.findViewById<TextView>(R.id.tvNavigationTitle)
        if (title.tag == null) title.tag = title.text.toString()
        title.text = activity.getString(R.string.drawer_badge, title.tag, count)
    }

    @JvmStatic
    fun hideBadge(row: SetNavigationDrawerRow) {
        val title = row.findViewById<TextView>(R.id.tvNavigationTitle)
        if (title.tag != null) title.text = title.tag as String
        title.tag = null
    }
}
