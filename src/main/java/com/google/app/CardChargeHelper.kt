package com.google.app

import com.google.android.material.tabs.TabLayout

/** Holds the card charge screen's view model for its tabs. */
object CardChargeHelper {
    private var viewModel: CardChargeViewModel? = null

    @JvmStatic
    fun setViewModel(vm: CardChargeViewModel?) {
        viewModel = vm
    }

    @JvmStatic
    fun getViewModel(): CardChargeViewModel? = viewModel

    /** Back to the first tab with nothing pending. */
    @JvmStatic
    fun reset(tabs: TabLayout) {
        tabs.getTabAt(0)?.select()
        viewModel?.currentTab?.value = 0
    }
}
