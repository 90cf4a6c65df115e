package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G
import ir.velvarex.etc.data.ListenersKt
import ir.velvarex.etc.database.MessageData
import ir.velvarex.etc.database.ObjectBox

/**
 * Startup work of the old home: fetches the messages the server holds for the user
 * ("tmsMessages"), keeps the new ones in the store, adds them to the unread count
 * ("messageBadge") and refreshes the home's message badge.
 */
class MainController(private val activity: Activity) {

    fun start() {
        OldServices.get(activity, "tmsMessages", { json ->
            val box = ObjectBox.boxStore.boxFor(MessageData::class.java)
            val known = box.all.map { it.title + "\n" + it.date + "\n" + it.time }.toSet()
            var added = 0
            json.getAsJsonArray("messages")?.forEach { e ->
                val m = e.asJsonObject
                val message = MessageData(0, m.text("title"), m.text("message"), m.text("date"), m.text("time"), m.text("link"))
                if (message.title + "\n" + message.date + "\n" + message.time !in known) {
                    box.put(message)
                    added++
                }
            }
            if (added > 0) {
                G.preferences.edit().putInt("messageBadge", G.preferences.getInt("messageBadge", 0) + added).apply()
            }
            (ListenersKt.mainViewModel as? MainViewModel)?.loadMessageCount()
        }, {})
    }

    private fun com.google.gson.JsonObject.text(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
