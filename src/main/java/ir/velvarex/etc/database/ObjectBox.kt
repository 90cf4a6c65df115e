package ir.velvarex.etc.database

import android.content.Context
import com.google.sgom2.reminderToJson
import io.objectbox.Box
import io.objectbox.BoxStore
import ir.velvarex.etc.model.Reminder

/**
 * The app's ObjectBox store, built once by G.onCreate; every member below reads or writes one of
 * the entities MyObjectBox registers. Using a member before build throws
 * UninitializedPropertyAccessException.
 */
object ObjectBox {

    lateinit var boxStore: BoxStore
        private set

    fun build(context: Context) {
        boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
    }

    private inline fun <reified T> box(): Box<T> = boxStore.boxFor(T::class.java)

    // Amounts the user keeps as chips on the charge screen.
    fun saveDesiredAmount(amount: Long) {
        box<DesiredAmount>().put(DesiredAmount(0, amount))
    }

    fun removeDesiredAmount(amount: Long) {
        val desiredAmounts = box<DesiredAmount>()
        desiredAmounts.remove(desiredAmounts.all.filter { it.amount == amount })
    }

    fun getAllDesiredAmount(): List<DesiredAmount> = box<DesiredAmount>().all

    fun isProfileExist(): Boolean = box<Profile>().count() > 0

    // No entity of this model holds a sheba code or its owner, and nothing here writes one.
    fun isShebaCodeExist(): Boolean = false

    fun getShebaCode(): String = ""

    fun isShebaAccountOwnerExist(): Boolean = false

    fun getShebaAccountOwner(): String = ""

    // Inbox messages; isFirst stays true until the inbox has shown the message once.
    fun saveMessage(
        title: String,
        message: String,
        date: String,
        time: String,
        type: Int?,
        imageUrl: String?,
        internalLink: String?,
        externalLink: String?,
        goTo: String?,
        audiencesKey: String?,
        json: String?,
        isFirst: Boolean
    ) {
        box<MessageData2>().put(
            MessageData2(0, title, message, date, time, type, imageUrl, internalLink, externalLink, goTo, audiencesKey, json, isFirst)
        )
    }

    fun isMessageExist(): Boolean = box<MessageData2>().count() > 0

    fun getAllMessages(): List<MessageData2> = box<MessageData2>().all

    fun readAllMessages() {
        val messages = box<MessageData2>()
        val all = messages.all
        all.forEach { it.isFirst = false }
        messages.put(all)
    }

    fun savePreviousInternetCharge(previousInternetCharge: PreviousInternetCharge) {
        box<PreviousInternetCharge>().put(previousInternetCharge)
    }

    fun isPreviousInternetChargeExist(): Boolean = box<PreviousInternetCharge>().count() > 0

    fun readAllPreviousInternetCharge(): List<PreviousInternetCharge> = box<PreviousInternetCharge>().all

    fun readAllPreviousPhoneCharge(): List<PreviousPhoneCharge> = box<PreviousPhoneCharge>().all

    fun savePreviousPhoneCharge(previousPhoneCharge: PreviousPhoneCharge) {
        box<PreviousPhoneCharge>().put(previousPhoneCharge)
    }

    // Reminders are kept as JSON, read back by ReminderHelper.parseReminder.
    fun isReminderExist(): Boolean = box<ReminderDB>().count() > 0

    fun getAllReminderDB(): MutableList<ReminderDB> = box<ReminderDB>().all

    fun saveReminderDB(reminder: Reminder) {
        box<ReminderDB>().put(ReminderDB(0, reminderToJson(reminder)))
    }

    fun saveReminderDB(reminders: List<Reminder>) {
        box<ReminderDB>().put(reminders.map { ReminderDB(0, reminderToJson(it)) })
    }

    fun updateReminderDB(id: Long, reminder: Reminder) {
        box<ReminderDB>().put(ReminderDB(id, reminderToJson(reminder)))
    }

    fun removeReminderDB(id: Long) {
        box<ReminderDB>().remove(id)
    }
}
