package com.google.shared

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter

/**
 * Starts listening for an NFC card on [Activity]: while the activity is in front, a touched tag
 * comes back to it through onNewIntent as ACTION_TAG_DISCOVERED (NfcTransactionHandler stops it
 * with disableForegroundDispatch). A device without NFC has no adapter, and nothing happens.
 */
object NfcSessionHelper {
    @JvmStatic
    fun startNfcSession(activity: Activity) {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
    }
}
