package com.google.sgom2

import android.app.Activity
import android.view.Menu
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The old home's bottom menu: which item is marked, and the badge of unread messages. */
object MenuBarHelper {
    private var menu: Menu? = null

    @JvmStatic
    fun setupMenu(menu: Menu) {
        this.menu = menu
    }

    @JvmStatic
    fun setSelectedItem(index: Int) {
        val menu = menu ?: return
        if (index in 0 until menu.size()) menu.getItem(index).isChecked = true
    }

    @JvmStatic
    fun showBadge(activity: Activity, bar: BottomNavigationView, itemId: Int, text: String) {
        try {
            val badge = bar.getOrCreateBadge(itemId)
            badge.isVisible = true
            text.toIntOrNull()?.let { badge.number = it }
        } catch (e: IllegalArgumentException) {
            // badges need a MaterialComponents theme; without one the count is not shown
            AppLogger.logError("", "MenuBarHelper showBadge", e)
        }
    }

    @JvmStatic
    fun removeBadge(bar: BottomNavigationView, itemId: Int) {
        bar.removeBadge(itemId)
    }
}
