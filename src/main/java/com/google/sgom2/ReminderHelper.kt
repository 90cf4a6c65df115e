/*
 * Helper functions for reminders: they decode reminders from stored JSON or network data, decide
 * whether each one is still due, work out when a repeating one next fires, and turn that into
 * alarm times and display text. Most paths go through checkReminderActive or
 * checkReminderActiveState. These step a repeating reminder's stored time forward by a fixed
 * interval until it lies after the current clock, and return that time as a string. The
 * remaining-time, sorting, filtering and scheduling functions use that pair.
 * handleReminderAfterAlarm and rescheduleAllReminders load rows from ObjectBox and pass them to
 * the alarm scheduler. All date strings share the pattern yyyy-MM-dd'T'HH:mm:ss, parsed in the
 * English locale, and alarms are keyed by the reminder id.
 */
@file:JvmName("ReminderHelper")
package com.google.sgom2;

import android.content.Context;
import android.text.format.DateFormat;

import ir.velvarex.etc.R;
import ir.velvarex.etc.data.DataReminderKt.REMINDER_TYPES;
import ir.velvarex.etc.data.ReminderDayOfWeek;
import ir.velvarex.etc.data.ReminderRepeatType;
import ir.velvarex.etc.data.ReminderType;
import ir.velvarex.etc.data.ReminderTypes;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.DateDifference;
import ir.velvarex.etc.model.DateTime;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;
import ir.velvarex.etc.model.setPlus.MacsReminderCreateData;
import ir.velvarex.etc.model.setPlus.MacsReminderGetByFilterData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Parse Reminder from ReminderDB
fun parseReminder(reminderDB: ReminderDB): Reminder {
    // Decodes the JSON kept in the row; reminderFromJson does the same on a bare string, and
    // reminderToJson produces the matching text.
    return ActivityHelper.fromJson(reminderDB.reminderJson, Reminder::class.java)
}

// Create Reminder from Data
fun createReminderFromData(data: MacsReminderCreateData): Reminder {
    // Claims are copied field by field into new ReminderClaim objects, so the Reminder holds its
    // own claim list; an empty claims list yields an empty list.
    val claims = mutableListOf<ReminderClaim>()
    data.claims.forEach {
        claims.add(ReminderClaim(it.id, it.claimType, it.claimValue))
    }
    return Reminder(
        data.id,
        data.description,
        data.eventDateTime,
        data.type,
        data.repeat,
        data.repeatCount,
        data.dateOfWeek,
        claims
    )
}

// Create Reminder List from MacsReminderGetByFilterData list
fun toReminderList(data: List<MacsReminderGetByFilterData>): List<Reminder> {
    // Applies the same mapping as createReminderFromData to each item, keeping input order; an
    // empty input gives an empty list.
    return data.map { item ->
        val claims = mutableListOf<ReminderClaim>()
        item.claims.forEach {
            claims.add(ReminderClaim(it.id, it.claimType, it.claimValue))
        }
        Reminder(
            item.id,
            item.description,
            item.eventDateTime,
            item.type,
            item.repeat,
            item.repeatCount,
            item.dateOfWeek,
            claims
        )
    }
}

// Filter active reminders
fun filterActiveReminders(reminders: MutableList<ReminderDB>): MutableList<ReminderDB> {
    // Each row is JSON-decoded and checked against the clock at call time; filterInactiveReminders
    // uses the same test negated, so for one clock reading the two results split the input between
    // them.
    val reminderDBs = mutableListOf<ReminderDB>()
    reminders.forEach { reminderDB ->
        AppLogger.debug("getActiveReminders reminderDB = $reminderDB")
        if (checkReminderActive(reminderDB).first) {
            reminderDBs.add(reminderDB)
        }
    }
    return reminderDBs
}

// Filter inactive reminders
fun filterInactiveReminders(reminders: MutableList<ReminderDB>): MutableList<ReminderDB> {
    val reminderDBs = mutableListOf<ReminderDB>()
    reminders.forEach { reminderDB ->
        AppLogger.debug("getInActiveReminders reminderDB = $reminderDB")
        if (!checkReminderActive(reminderDB).first) {
            reminderDBs.add(reminderDB)
        }
    }
    return reminderDBs
}

// Check if reminder is active
fun checkReminderActive(reminderDB: ReminderDB): Pair<Boolean, String> {
    val reminder = parseReminder(reminderDB)
    // Converts the repeat code into a step in milliseconds; 0 sends Once and unrecognised codes
    // down the single-comparison branch instead of the stepping loop.
    val reminderTime = when (reminder.repeat) {
        ReminderRepeatType.Once.value -> 0L // No repeat
        ReminderRepeatType.EveryHour.value -> 60 * 60 * 1000L // 1 hour
        ReminderRepeatType.EveryDay.value -> 24 * 60 * 60 * 1000L // 1 day
        ReminderRepeatType.EveryWeek.value -> 7 * 24 * 60 * 60 * 1000L // 1 week
        ReminderRepeatType.EveryMonth.value -> 30 * 24 * 60 * 60 * 1000L // 1 month (assuming 30 days)
        ReminderRepeatType.EveryYear.value -> 365 * 24 * 60 * 60 * 1000L // 1 year (assuming 365 days)
        ReminderRepeatType.DayOfWeek.value -> 24 * 60 * 60 * 1000L // Specific days of the week, checked daily
        else -> 0L // Invalid value for repeat
    }
    var reminderEventDateTime = reminder.eventDateTime

    val active = if (reminderTime == 0L) {
        // A non-repeating reminder is active only when its time is strictly after now, because
        // Date.compareTo gives 1 only for a later date; an event at exactly the current second
        // counts as inactive.
        compareDateStrings(reminderEventDateTime, currentDateTimeString()) == 1
    } else {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var remindAt = df.parse(reminderEventDateTime)!!.time
        // Steps forward until the occurrence is strictly after now. Example: daily at 08:00 stored
        // two days ago, now 09:30 today; adding one day three times gives 08:00 tomorrow. A stored
        // time already in the future is returned unchanged.
        while (compareTimeWithDate(remindAt, currentDateTimeString()) != 1) {
            remindAt += reminderTime
        }
        // Rewrites the string so the second element is the next occurrence rather than the stored
        // time; repeating reminders therefore always report active.
        reminderEventDateTime = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", remindAt).toString()
        true
    }

    AppLogger.debug("reminderEventDateTime = $reminderEventDateTime")
    return Pair(active, reminderEventDateTime)
}

// Check if reminder is active state
fun checkReminderActiveState(reminder: Reminder): Pair<Boolean, String> {
    // Same computation as checkReminderActive, but it takes an already decoded Reminder so it can
    // be used without a stored row, as scheduleNextAlarm does.
    var reminderTime = when (reminder.repeat) {
        ReminderRepeatType.Once.value -> 0L // No repeat
        ReminderRepeatType.EveryHour.value -> 60 * 60 * 1000L // 1 hour
        ReminderRepeatType.EveryDay.value -> 24 * 60 * 60 * 1000L // 1 day
        ReminderRepeatType.EveryWeek.value -> 7 * 24 * 60 * 60 * 1000L // 1 week
        ReminderRepeatType.EveryMonth.value -> 30 * 24 * 60 * 60 * 1000L // 1 month (assuming 30 days)
        ReminderRepeatType.EveryYear.value -> 365 * 24 * 60 * 60 * 1000L // 1 year (assuming 365 days)
        ReminderRepeatType.DayOfWeek.value -> 24 * 60 * 60 * 1000L // Specific days of the week, checked daily
        else -> 0L // Invalid value for repeat
    }
    var reminderEventDateTime = reminder.eventDateTime

    val active = if (reminderTime == 0L) {
        compareDateStrings(reminderEventDateTime, currentDateTimeString()) == 1
    } else {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var remindAt = df.parse(reminderEventDateTime)!!.time
        while (compareTimeWithDate(remindAt, currentDateTimeString()) != 1) {
            remindAt += reminderTime
        }
        reminderEventDateTime = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", remindAt).toString()
        true
    }

    AppLogger.debug("reminderEventDateTime = $reminderEventDateTime")
    return Pair(active, reminderEventDateTime)
}

// Get remaining hours for a reminder
fun getRemainingHours(reminderDB: ReminderDB): Int? {
    val reminderActivity = checkReminderActive(reminderDB)
    return if (reminderActivity.first) {
        // Measured from now to the next occurrence returned above; the day and hour strings are
        // turned back into numbers and minutes and seconds are dropped, so 1 day 2 h 59 min gives
        // 26.
        val time = calculateDateDifference(currentDateTimeString(), reminderActivity.second)
        time.day.toInt() * 24 + time.hour.toInt()
    } else {
        null
    }
}

// Get remaining minutes for a reminder
fun getRemainingMinutes(reminderDB: ReminderDB): Int? {
    val reminderActivity = checkReminderActive(reminderDB)
    return if (reminderActivity.first) {
        // Example: a difference of day 01, hour 02, minute 30 gives (24 + 2) * 60 + 30 = 1590;
        // seconds are discarded.
        val time = calculateDateDifference(currentDateTimeString(), reminderActivity.second)
        (time.day.toInt() * 24 + time.hour.toInt()) * 60 + time.minute.toInt()
    } else {
        null
    }
}

// Get remaining time for a reminder
fun getRemainingTime(reminderDB: ReminderDB): DateDifference? {
    // Returning null for inactive reminders lets callers tell a past one-off reminder apart from
    // one due with zero time remaining.
    val reminderActivity = checkReminderActive(reminderDB)
    return if (reminderActivity.first) {
        calculateDateDifference(currentDateTimeString(), reminderActivity.second)
    } else {
        null
    }
}

// Get current date and time as a string
fun currentDateTimeString(): String {
    val date = Date()
    // Formatted in the device's default time zone with English digits, matching the pattern that
    // every parser in this file expects.
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    return df.format(date)
}

// Compare two date strings in the format "yyyy-MM-dd'T'HH:mm:ss"
fun compareDateStrings(date1: String, date2: String): Int {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    // Both strings must match the pattern or parse throws ParseException; the result is -1, 0 or
    // 1, as Date.compareTo gives.
    val d1 = df.parse(date1)!!
    val d2 = df.parse(date2)!!
    return d1.compareTo(d2)
}

// Compare date and time with a date string in the format "yyyy-MM-dd'T'HH:mm:ss"
fun compareTimeWithDate(date1: Long, date2: String): Int {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    // The millisecond value is formatted to the same string pattern and parsed back, so both sides
    // are compared at whole-second precision.
    val d1 = df.parse(DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", date1).toString())!!
    val d2 = df.parse(date2)!!
    return d1.compareTo(d2)
}

// Calculate the difference between two dates
fun calculateDateDifference(date1: String, date2: String): DateDifference {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    val d1 = df.parse(date1)!!
    val d2 = df.parse(date2)!!
    // Positive when date2 is later; every caller here passes now as date1 and the target time as
    // date2.
    val valueDifference = d2.time - d1.time

    // Second milliseconds
    val secondInMilli = 1000L

    // Minute milliseconds
    val minuteInMilli = secondInMilli * 60

    // Hour milliseconds
    val hourInMilli = minuteInMilli * 60

    // Day milliseconds
    val dayInMilli = hourInMilli * 24

    // Each unit takes the quotient and passes the remainder down. Example: from T10:00:00 to two
    // days later at T13:05:07 yields days 2, hours 3, minutes 5, seconds 7.
    val elapsedDays = valueDifference / dayInMilli
    var tValue = valueDifference % dayInMilli

    val elapsedHours = tValue / hourInMilli
    tValue %= hourInMilli

    val elapsedMinutes = tValue / minuteInMilli
    tValue %= minuteInMilli

    val elapsedSeconds = tValue / secondInMilli

    // Return time values
    var day = elapsedDays.toString()
    var hour = elapsedHours.toString()
    var minute = elapsedMinutes.toString()
    var second = elapsedSeconds.toString()

    // Format time values
    if (day.length == 1) day = "0$day"
    // Only single-character strings are padded, for all four fields, so 7 becomes 07 while 12, 123
    // or a negative value such as -5 keep their form.
    if (hour.length == 1) hour = "0$hour"
    if (minute.length == 1) minute = "0$minute"
    if (second.length == 1) second = "0$second"

    return DateDifference(day, hour, minute, second)
}

// Get reminder type image resource ID based on type value
fun getReminderIconRes(type: Int): Int? {
    // Maps the six known type codes to drawables; any other code returns null, so callers must
    // handle a missing icon.
    return when (type) {
        ReminderType.General.value -> R.drawable.ic_notification_general
        ReminderType.Marriage.value -> R.drawable.ic_notification_heart
        ReminderType.Birthday.value -> R.drawable.ic_notification_birthday
        ReminderType.Meeting.value -> R.drawable.ic_notification_calender
        ReminderType.Medicine.value -> R.drawable.ic_notification_medicine
        ReminderType.Cheque.value -> R.drawable.ic_notification_cheque
        else -> null
    }
}

// Find reminder type based on reminder object
fun findReminderType(reminder: Reminder): ReminderTypes? {
    // Returns the first entry in REMINDER_TYPES with a matching type, or null when none matches.
    return REMINDER_TYPES.firstOrNull {
        it.type == reminder.type
    }
}

// Format eventDateTime string into a readable Persian date-time string
fun formatPersianDate(eventDateTime: String): String {
    // Split the eventDateTime string into date and time parts
    val dateParts = eventDateTime.split("T")[0].split("-")
    // Expects a T separator with at least hour and minute after it; a string without T throws
    // IndexOutOfBoundsException, and the seconds part is ignored.
    val timeParts = eventDateTime.split("T")[1].split(":")

    val year = dateParts[0].toInt()
    val month = dateParts[1].toInt()
    val day = dateParts[2].toInt()

    // The year, month and day numbers from the string go to CalendarTool, and the result uses its
    // weekday name, month name and year, followed by the raw hour and minute text.
    val calendar = CalendarTool(year, month, day)

    return "روز ${calendar.getWeekdayName()} ${calendar.getMonthName()} ${calendar.getYear()} ساعت ${timeParts[0]}:${timeParts[1]}"
}

// Parse eventDateTime string into DateTime data class
fun parseDateTime(eventDateTime: String): DateTime {
    // Splits without converting, so each field keeps its text form, leading zeros included; all
    // six parts must be present or indexing throws.
    val dateParts = eventDateTime.split("T")[0].split("-")
    val timeParts = eventDateTime.split("T")[1].split(":")

    val year = dateParts[0]
    val month = dateParts[1]
    val day = dateParts[2]
    val hour = timeParts[0]
    val minute = timeParts[1]
    val second = timeParts[2]

    return DateTime(year, month, day, hour, minute, second)
}

// Schedule an alarm for the reminder
fun scheduleReminderAlarm(context: Context, reminder: Reminder, eventDateTime: String? = null) {
    // An explicit eventDateTime, such as the rolled-forward time from checkReminderActive,
    // overrides the reminder's stored time.
    val dateTime =
        eventDateTime?.let { parseDateTime(it) } ?: run { parseDateTime(reminder.eventDateTime) }
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, hence month - 1; the other fields are set from the same
    // parsed strings.
    calendar.set(
        dateTime.year.toInt(), dateTime.month.toInt() - 1, dateTime.day.toInt(),
        dateTime.hour.toInt(), dateTime.minute.toInt(), dateTime.second.toInt()
    )
    val alarmTime = calendar.timeInMillis

    // Every scheduling function in this file calls initAlarmManager before setAlarm or
    // cancelAlarm, and passes the reminder id as the alarm key.
    ReminderAlarmScheduler.initAlarmManager(context)
    ReminderAlarmScheduler.setAlarm(context, reminder.id.toLong(), alarmTime)
}

// Schedule the next alarm for the reminder
fun scheduleNextAlarm(context: Context, reminder: Reminder, nextAlarmTime: Long = 0) {
    // Computes the next occurrence strictly after now; for a one-off reminder whose time has
    // passed the result is inactive and only the cancel branch runs.
    val checkedReminder = checkReminderActiveState(reminder)
    if (checkedReminder.first) {
        val dateTime = checkedReminder.second.let { parseDateTime(it) }
        val calendar = Calendar.getInstance()
        calendar.set(
            dateTime.year.toInt(), dateTime.month.toInt() - 1, dateTime.day.toInt(),
            dateTime.hour.toInt(), dateTime.minute.toInt(), dateTime.second.toInt()
        )
        // A nextAlarmTime of 0 means use the computed occurrence; any other value is used as the
        // alarm time as given.
        val alarmTime = if (nextAlarmTime == 0L) {
            calendar.timeInMillis
        } else {
            nextAlarmTime
        }

        ReminderAlarmScheduler.initAlarmManager(context)
        // The alarm under this id is cancelled before the new one is set, matching the inactive
        // branch, which only cancels.
        ReminderAlarmScheduler.cancelAlarm(context, reminder.id.toLong())
        ReminderAlarmScheduler.setAlarm(context, reminder.id.toLong(), alarmTime)
    } else {
        ReminderAlarmScheduler.initAlarmManager(context)
        ReminderAlarmScheduler.cancelAlarm(context, reminder.id.toLong())
    }
}

// Cancel an alarm for the reminder
fun cancelReminderAlarm(context: Context, reminder: Reminder) {
    ReminderAlarmScheduler.initAlarmManager(context)
    ReminderAlarmScheduler.cancelAlarm(context, reminder.id.toLong())
}

// Function to find a reminder by its ID
fun findReminderById(reminderId: Int): ReminderDB? {
    try {
        // Scans all rows in order, decoding each JSON, and returns the first whose decoded id
        // matches; any exception while reading or decoding is logged and null is returned.
        if (ObjectBox.isReminderExist()) {
            val reminders = ObjectBox.getAllReminderDB()
            reminders.forEach { reminderDB: ReminderDB ->
                val reminder: Reminder = parseReminder(reminderDB)
                if (reminder.id == reminderId) {
                    return reminderDB
                }
            }
        }
    } catch (ex: Exception) {
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_getReminderDB_Exception),
            ex
        )
    }
    return null
}

// Function to check if reminder is due today
fun isReminderDueToday(reminder: Reminder): Boolean {
    try {
        // Only day-of-week reminders are filtered here; every other repeat type returns true.
        if (reminder.repeat == ReminderRepeatType.DayOfWeek.value) {
            val reminderDueDate = reminder.eventDateTime
            val diff = compareDateStrings(currentDateTimeString(), reminderDueDate)
            // Goes on only once now is at or after the stored start time; before that the reminder
            // is not due.
            if (diff == 1 || diff == 0) {
                val dayOfWeek = CalendarTool()
                // Maps CalendarTool's 0 to 6 index onto ReminderDayOfWeek values, with 0 as
                // MONDAY; an index outside 0 to 6 gives null and the result is false.
                val day = when (dayOfWeek.getDayOfWeek()) {
                    0 -> ReminderDayOfWeek.MONDAY.value
                    1 -> ReminderDayOfWeek.TUESDAY.value
                    2 -> ReminderDayOfWeek.WEDNESDAY.value
                    3 -> ReminderDayOfWeek.THURSDAY.value
                    4 -> ReminderDayOfWeek.FRIDAY.value
                    5 -> ReminderDayOfWeek.SATURDAY.value
                    6 -> ReminderDayOfWeek.SUNDAY.value
                    else -> null
                }
                // Due only when today's value appears in the reminder's dateOfWeek list.
                if (day != null && reminder.dateOfWeek.contains(day)) {
                    return true
                }
            }
            return false
        }
        return true
    } catch (e: java.lang.Exception) {
        // A failure while checking is logged and treated as not due.
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_isReminderNotification_Exception),
            e
        )
    }
    return false
}

// Function to handle reminder after the alarm is triggered
fun handleReminderAfterAlarm(context: Context, reminderId: Int) {
    try {
        val reminderDB = findReminderById(reminderId)
        AppLogger.debug("handleReminderAfterAlarm reminderDB = \n $reminderDB")
        // A reminder deleted after its alarm was set is silently ignored.
        if (reminderDB == null) {
            return
        }
        val reminder: Reminder = parseReminder(reminderDB)
        val reminderInterval = when (reminder.repeat) {
            ReminderRepeatType.Once.value -> 0L // No repeat
            ReminderRepeatType.EveryHour.value -> 60 * 60 * 1000L // 1 hour
            ReminderRepeatType.EveryDay.value -> 24 * 60 * 60 * 1000L // 1 day
            ReminderRepeatType.EveryWeek.value -> 7 * 24 * 60 * 60 * 1000L // 1 week
            ReminderRepeatType.EveryMonth.value -> 30 * 24 * 60 * 60 * 1000L // 1 month (assuming 30 days)
            ReminderRepeatType.EveryYear.value -> 365 * 24 * 60 * 60 * 1000L // 1 year (assuming 365 days)
            ReminderRepeatType.DayOfWeek.value -> 24 * 60 * 60 * 1000L // Specific days of the week, checked daily
            else -> 0L // Invalid value for repeat
        }
        // The next alarm is the next occurrence counted from the stored event time.
        // Once and unknown repeats are not rescheduled.
        if (reminderInterval != 0L) {
            scheduleNextAlarm(context, reminder)
        }
        // The notification is shown for every reminder that is found, one-off ones included, after
        // any next alarm has been scheduled.
        NotificationHelper.showReminderNotification(context, reminderDB)
    } catch (ex: Exception) {
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_handleReminderAfterAlarm_Exception),
            ex
        )
    }
}

// Function to reschedule all reminders
fun rescheduleAllReminders(context: Context) {
    try {
        // Reads every stored row; a failure here is caught by the outer handler and nothing is
        // scheduled.
        val reminders = ObjectBox.getAllReminderDB()
        reminders.forEach { reminderDB: ReminderDB ->
            try {
                // Each row has its own try, so one bad row is logged without stopping the rest;
                // expired one-off reminders are skipped and repeating ones are scheduled at their
                // next occurrence.
                val validation = checkReminderActive(reminderDB)
                if (validation.first) {
                    val reminder: Reminder = parseReminder(reminderDB)
                    val eventDateTime = validation.second
                    scheduleReminderAlarm(context, reminder, eventDateTime)
                }
            } catch (ex: Exception) {
                AppLogger.logError(
                    "",
                    AppUtils.getString(R.string.ReminderHelper_initialRemindersAlarm_Exception),
                    ex
                )
            }
        }
    } catch (ex: Exception) {
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_initialRemindersAlarm_Exception),
            ex
        )
    }
}

// Sort reminders by remaining time in ascending order
fun sortByRemainingTime(reminderDBs: MutableList<ReminderDB>): List<ReminderDB> {
    // Inactive reminders get Int.MAX_VALUE and sort after all active ones; sortedBy returns a new
    // list and is stable, so ties keep input order.
    return reminderDBs.sortedBy { reminderDB ->
        getRemainingMinutes(reminderDB) ?: Int.MAX_VALUE
    }
}

// Build a text representation of the reminder based on its type
fun buildReminderText(reminder: Reminder): String {
    try {
        // Find the first claim with type "claim1"
        val claim1 = reminder.claims.firstOrNull {
            it.claimType == "claim1"
        }!!
        // Both claim1 and a known type are required: a missing claim1 or an unmatched type makes a
        // !! throw, and either failure is logged and yields an empty string.
        val reminderType: ReminderTypes? = REMINDER_TYPES.firstOrNull {
            it.type == reminder.type
        }

        return when (reminderType!!.type) {
            ReminderType.General.value -> "یادآور ${AppUtils.getString(reminderType.nameId)} : ${claim1.claimValue}"
            ReminderType.Marriage.value -> "یادآور ${AppUtils.getString(reminderType.nameId)} : ${claim1.claimValue}"
            ReminderType.Birthday.value -> "یادآور ${AppUtils.getString(reminderType.nameId)} : ${claim1.claimValue}"
            // Meeting reminders use a different separator text before the claim1 value; the other
            // listed types share one template.
            ReminderType.Meeting.value -> "یادآور ${AppUtils.getString(reminderType.nameId)} با: ${claim1.claimValue}"
            ReminderType.Medicine.value -> "یادآور ${AppUtils.getString(reminderType.nameId)} : ${claim1.claimValue}"
            // Cheque reminders show claim2's value rather than claim1's.
            ReminderType.Cheque.value -> {
                val claim2 = reminder.claims.firstOrNull {
                    it.claimType == "claim2"
                }
                "یادآور ${AppUtils.getString(reminderType.nameId)} : ${claim2?.claimValue}"
            }

            else -> claim1.claimValue
        }
    } catch (ex: Exception) {
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_getReminderNotificationTitle_Exception),
            ex
        )
    }
    return ""
}

// Get the display text for a reminder based on its type
fun getReminderDisplayText(reminder: Reminder): String {
    try {
        // Find the reminder type based on the reminder's type
        val reminderType: ReminderTypes? = REMINDER_TYPES.firstOrNull {
            it.type == reminder.type
        }

        // Find the first claim with type "claim1"
        val claim1 = reminder.claims.firstOrNull {
            it.claimType == "claim1"
        }
        // For cheque-type reminders, use claim1 value or fallback to description
        return if (reminderType?.type == ReminderType.Cheque.value) {
            claim1?.claimValue ?: reminder.description
        } else {
            reminder.description
        }
    } catch (ex: Exception) {
        AppLogger.logError(
            "",
            AppUtils.getString(R.string.ReminderHelper_getReminderNotificationMessage_Exception),
            ex
        )
    }
    // Reached only after an exception, so the description is the fallback text.
    return reminder.description
}

// Parse a reminder from an "&"-separated list of key=value pairs
fun parseReminderFromString(reminderAddition: String): Reminder {
    // Each key is matched by case-insensitive prefix, and the first matching pair wins. "repeat"
    // is matched together with its "=", so a "repeatCount" pair is not taken for it.
    val params = reminderAddition.split("&");
    // The value is whatever follows the last =, so description=a=b yields b; an absent key gives
    // an empty string.
    val description = params.find { it.startsWith("description", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex] } ?: ""
    val claim1 = params.find { it.startsWith("claim1", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex] } ?: ""
    val claim2 = params.find { it.startsWith("claim2", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex] } ?: ""
    val claim3 = params.find { it.startsWith("claim3", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex] } ?: ""
    val eventDateTime = params.find { it.startsWith("eventDateTime", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex] } ?: ""
    // type and repeat default to 1 when absent; a non-numeric value throws NumberFormatException,
    // which this function does not catch.
    val type = params.find { it.startsWith("type", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex].toInt() } ?: 1
    val repeat = params.find { it.startsWith("repeat=", ignoreCase = true) }
        ?.let { it.split("=")[it.split("=").lastIndex].toInt() } ?: 1
    val dateOfWeek = params.find { it.startsWith("dateOfWeek", ignoreCase = true) }
        ?.let {
            // Reads a comma list with empty entries dropped, so dateOfWeek=1,,3 gives [1, 3]; an
            // absent key gives an empty list.
            it.split("=")[it.split("=").lastIndex].split(",").filter { it1 -> (it1 != "") }
                .map { it2 -> it2.toInt() }.toMutableList()
        } ?: mutableListOf()
    // repeatCount is always 0 and the id -1 here; the result always carries three claims with ids
    // 1 to 3, holding empty strings for any missing values.
    val repeatCount = 0
    val reminderId = -1
    return Reminder(
        reminderId,
        description,
        eventDateTime,
        type,
        repeat,
        repeatCount,
        dateOfWeek,
        listOf(
            ReminderClaim(1, "claim1", claim1),
            ReminderClaim(2, "claim2", claim2),
            ReminderClaim(3, "claim3", claim3)
        )
    )
}

// Convert a reminder object to a JSON string
fun reminderToJson(reminder: Reminder): String {
    // Produces the JSON text that parseReminder and reminderFromJson read back.
    return ActivityHelper.toJson(reminder)
}

// Convert a JSON string to a reminder object
fun reminderFromJson(jsonReminder: String): Reminder {
    return ActivityHelper.fromJson(jsonReminder, Reminder::class.java)
}

/**
 * Top-level holders shared across the process: the two lists are fixed references whose contents
 * can change, while the last three properties can be reassigned.
 */
val activeReminderList: MutableList<ReminderDB> = mutableListOf()
val reminderCache: MutableList<ReminderDB> = mutableListOf()
var reminderAdapter: ReminderViewModel? = null
var serverUrl: String? = null
var serverToken: String? = null
