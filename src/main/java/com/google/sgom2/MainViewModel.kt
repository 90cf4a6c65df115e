package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import ir.velvarex.etc.G

/**
 * The old home's state: the wallet balance (ReportViewModel's, which BalanceUpdater sets) and the
 * count of unread messages, kept in the "messageBadge" preference that the message screen clears.
 */
class MainViewModel : ReportViewModel() {
    private val messageCount = MutableLiveData<Int>()

    fun messageCount(): MutableLiveData<Int> = messageCount

    fun loadMessageCount() {
        messageCount.value = G.preferences.getInt("messageBadge", 0)
    }

    fun clearUnread() {
        messageCount.value = 0
    }
}
