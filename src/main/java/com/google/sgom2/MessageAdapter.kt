package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.velvarex.etc.database.MessageData

/** The messages of the old message screen; a message with a link opens it when tapped. */
class MessageAdapter(activity: Activity, messages: List<MessageData>) :
    OldRowsAdapter<MessageData>(activity, messages,
        { it.title + "\n" + it.message + "\n" + it.date + " " + it.time },
        { if (it.link.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.link))) })
