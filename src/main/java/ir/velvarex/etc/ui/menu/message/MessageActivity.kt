/*
 * Shows the list of messages. On creation it clears badge counters, acts on a link or notification
 * flag in the launching intent, then observes the view model's messages and rebinds the
 * RecyclerView on each emission. The view model comes from Koin and is published into the shared
 * messageViewModel, which onPostResume uses to mark messages read on every resume. Each step
 * catches its own exceptions and passes them to ErrorReporter with a string for that step.
 */
package ir.velvarex.etc.ui.menu.message

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.MessageAdapter
import ir.velvarex.etc.ui.menu.message.MessageViewModel
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.data.ListenersKt.mainViewModel
import ir.velvarex.etc.data.ListenersKt.messageViewModel
import ir.velvarex.etc.database.MessageData
import me.leolin.shortcutbadger.ShortcutBadger
import org.koin.android.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

class MessageActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, so with notification=true in the intent it is
     * created by handleIntent's markRead call before observeMessages reads it.
     */
    private val vm: MessageViewModel by viewModelByClass(
        MessageViewModel::class,
        null,
        null,
        null,
        emptyParameterDefinition()
    )

    @SuppressLint("WrongConstant")
    private fun bindMessages(list: List<MessageData>?) {
        try {
            // A null or empty list clears the adapter and shows the empty label.
            // Only a non-empty list hides it.
            if (list == null || list.isEmpty()) {
                findViewById<TextView>(R.id.tvMessageEmpty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvMessages).adapter = null
                return
            }
            findViewById<TextView>(R.id.tvMessageEmpty).visibility = View.GONE
            // A new adapter and layout manager are built on every emission, replacing the previous
            // ones rather than updating them in place.
            val adapter = MessageAdapter(
                this,
                list
            )
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMessages).adapter =
                adapter
            val layoutManager = LinearLayoutManagerWrapper(
                this,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMessages).layoutManager =
                layoutManager
        } catch (e: Exception) {
            // Failures here are reported, not rethrown, so the views keep whatever state the steps
            // before the failing one left them in.
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.MessageActivity_initialMessageRecyclerView_Exception),
                e
            )
        }
    }

    override fun customizeOnCreate() {
        setContentView(R.layout.message_page)
        // clearBadge and handleIntent run before the observer is registered, so a launch that
        // finishes early in handleIntent has still reset the badge counts.
        clearBadge()
        handleIntent()
        setContentView(R.layout.message_page)
        setupBackButton()
        observeMessages()
    }

    private fun clearBadge() {
        try {
            ShortcutBadger.removeCount(this)
            G.preferences.edit().putInt("badgeCount", 0).apply()
            // The messageBadge reset and clearUnread run only when the shared mainViewModel is
            // set, and the as? cast skips clearUnread if it holds another type.
            if (mainViewModel != null) {
                G.preferences.edit()
                    .putInt("messageBadge", 0).apply()
                (mainViewModel as? com.google.sgom2.MainViewModel)?.clearUnread()
            }
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.MessageActivity_removeBadge_Exception),
                e
            )
        }
    }

    // Opens a link passed in the extras and closes the screen when started from a notification.
    private fun handleIntent() {
        try {
            if (intent != null) {
                val b = intent.extras
                if (b != null) {
                    ErrorReporter.showToast(this, AppUtils.getString(R.string.simorq_log_m11))
                    // A non-empty link opens an ACTION_VIEW intent and finishes the screen, but
                    // execution still continues to the notification check below, which can call
                    // markRead and finish again.
                    if (intent.hasExtra("link")) {
                        val l = intent.getStringExtra("link")
                        if (l != "") {
                            val i = Intent(Intent.ACTION_VIEW, Uri.parse(l))
                            startActivity(i)
                            if (intent.getBooleanExtra("notification", false)) {
                                vm.markRead()
                            }
                            finish()
                        }
                    }
                    if (intent.hasExtra("notification")) {
                        // For example, extras holding notification=true and no link mark the
                        // messages read and close the screen without opening anything.
                        if (intent.getBooleanExtra("notification", false)) {
                            vm.markRead()
                            finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.MessageActivity_checkIntent_Exception),
                e
            )
        }
    }

    private fun observeMessages() {
        // This publishes the screen's view model through the shared messageViewModel, which
        // onPostResume reads. handleIntent runs before this line, so it calls markRead on vm
        // directly.
        messageViewModel = vm
        messageViewModel?.messages()?.observe(this, Observer { bindMessages(it) })
    }

    private fun setupBackButton() {
        findViewById<FloatingActionButton>(R.id.fabBack)
            .setOnClickListener {
                onBackPressed()
            }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, including the first one after creation. messageViewModel is null
        // until observeMessages assigns it, and in that case this call does nothing.
        messageViewModel?.markRead()
    }
}
