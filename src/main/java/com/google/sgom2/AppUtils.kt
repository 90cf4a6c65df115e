/*
 * Groups stateless helpers on one singleton object: byte concatenation, activity launching,
 * clock-based date and time strings converted through CalendarTool, number and phone text
 * formatting, sharing and opening files through a FileProvider authority, and keyboard, clipboard,
 * colour and device-identifier access. The clock methods each read a fresh Date. The methods that
 * build an hour first parse the 24-hour pattern. If that parse throws, they rebuild the hour from
 * the 12-hour value and the AM/PM marker. Background work goes to ClearAppDataTask and
 * DisableViewTask, which run on short-lived threads and post their changes back to the UI thread
 * as needed.
 */
package com.google.sgom2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.model.DateTime
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.regex.Pattern

object AppUtils {

    /**
     * Allocates the full length once with copyOf, which copies first and zero-fills the tail. It
     * then copies each rest array in order at a running offset, so [1,2] with [3] and [4,5] gives
     * [1,2,3,4,5]. With no rest arrays it returns a copy of first.
     */
    fun concatBytes(first: ByteArray, vararg rest: ByteArray): ByteArray {
        val totalLength = first.size + rest.sumOf { it.size }
        val result = first.copyOf(totalLength)
        var offset = first.size
        rest.forEach {
            System.arraycopy(it, 0, result, offset, it.size)
            offset += it.size
        }
        return result
    }

    /**
     * Looks the text up through G.appContext, so no Activity is needed. An unknown id throws
     * Resources.NotFoundException.
     */
    fun getString(id: Int): String {
        return G.appContext.resources.getString(id)
    }

    /**
     * Finishing right after starting removes the caller from the back stack, so Back does not
     * return to it.
     */
    fun startActivityAndFinish(activity: Activity, cls: Class<*>) {
        val intent = Intent(activity, cls)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Each pair becomes a String extra, and a later pair with the same key overwrites an earlier
     * one. Like startActivityAndFinish, this also finishes the calling activity.
     */
    fun startActivityWithExtras(activity: Activity, cls: Class<*>, data: List<Pair<String, String>>) {
        val intent = Intent(activity, cls)
        for(i in data.indices) intent.putExtra(data[i].first, data[i].second)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Reads today's year, month and day as numbers through DateFormat and passes them to
     * CalendarTool. It zero-pads the resulting month and day to two digits, so month 7 and day 3
     * become 07 and 03. The year is not padded.
     */
    fun getCurrentPersianDate(): String {
        val d = Date()
        val year = DateFormat.format("yyyy", d.time).toString().toInt()
        val month = DateFormat.format("MM", d.time).toString().toInt()
        val day = DateFormat.format("dd", d.time).toString().toInt()
        val calendarTool = CalendarTool(year, month, day)
        var persianYear = calendarTool.year.toString()
        var persianMonth = calendarTool.month.toString()
        var persianDay = calendarTool.day.toString()
        if(persianMonth.length == 1) persianMonth = "0" + persianMonth
        if(persianDay.length == 1) persianDay = "0" + persianDay
        return "$persianYear/$persianMonth/$persianDay"
    }

    /**
     * Applies the same conversion and padding as getCurrentPersianDate to a date given by the
     * caller. isoDateToPersian feeds it fields parsed from ISO text.
     */
    fun toPersianDate(year: Int, month: Int, day: Int): String {
        val calendarTool = CalendarTool(year, month, day)
        var persianYear = calendarTool.year.toString()
        var persianMonth = calendarTool.month.toString()
        var persianDay = calendarTool.day.toString()
        if(persianMonth.length == 1) persianMonth = "0" + persianMonth
        if(persianDay.length == 1) persianDay = "0" + persianDay
        return "$persianYear/$persianMonth/$persianDay"
    }

    /**
     * Each field goes through toLong().toString(), which drops leading zeros, so on the 24-hour
     * path 09 becomes 9. Only the fallback hour is zero-padded again. Minutes and seconds are
     * never padded.
     */
    fun getCurrentDateTime(): DateTime {
        val d = Date()
        val year = DateFormat.format("yyyy", d.time).toString().toLong().toString()
        val month = DateFormat.format("MM", d.time).toString().toLong().toString()
        val day = DateFormat.format("dd", d.time).toString().toLong().toString()
        var hour: String
        var minute: String
        var second: String
        try {
            hour = DateFormat.format("HH", d.time).toString().toLong().toString()
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
            second = DateFormat.format("ss", d.time).toString().toLong().toString()
        } catch(e: Exception) {
            var h = DateFormat.format("hh", d.time).toString().toLong()
            val amPm = DateFormat.format("aa", d.time).toString()
            // On the 12-hour clock, midnight shows as 12 AM, which here becomes hour 0.
            if(amPm== "AM" && h == 12L) h = 0L
            // PM adds 12, so 3 PM gives 15. Noon would give 24, which the next check resets to 12.
            if(amPm== "PM") {
                h += 12
                if(h >= 24) h = 12
            }
            hour = h.toString()
            if(hour.length == 1) hour = "0" + hour
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
            second = DateFormat.format("ss", d.time).toString().toLong().toString()
        }
        return DateTime(year, month, day, hour, minute, second)
    }

    /**
     * Returns an unpadded hour on the 24-hour path (7) but a padded one on the fallback (07), so
     * text comparisons must accept both forms.
     */
    fun getCurrentHour(): String {
        val d = Date()
        var hour: String
        try {
            hour = DateFormat.format("HH", d.time).toString().toLong().toString()
        } catch(e: Exception) {
            var h = DateFormat.format("hh", d.time).toString().toLong()
            val amPm = DateFormat.format("aa", d.time).toString()
            if(amPm== "AM" && h == 12L) h = 0L
            if(amPm== "PM") {
                h += 12
                if(h >= 24) h = 12
            }
            hour = h.toString()
            if(hour.length == 1) hour = "0" + hour
        }
        return hour
    }

    /**
     * The 24-hour path drops leading zeros from the hour and the fallback pads it. Minutes lose
     * their leading zero on both paths, so 09:05 comes back as 9:5.
     */
    fun getCurrentHourMinute(): String {
        val d = Date()
        var hour: String
        var minute: String
        try {
            hour = DateFormat.format("HH", d.time).toString().toLong().toString()
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
        } catch(e: Exception) {
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
            var h = DateFormat.format("hh", d.time).toString().toLong()
            val amPm = DateFormat.format("aa", d.time).toString()
            if(amPm== "AM" && h == 12L) h = 0L
            if(amPm== "PM") {
                h += 12
                if(h >= 24) h = 12
            }
            hour = h.toString()
            if(hour.length == 1) hour = "0" + hour
        }
        return "$hour:$minute"
    }

    /**
     * Returns CalendarTool's getFormattedDate text for today instead of the padded year/MM/DD
     * form.
     */
    fun getCurrentPersianDateText(): String {
        val d = Date()
        val year = DateFormat.format("yyyy", d.time).toString().toInt()
        val month = DateFormat.format("MM", d.time).toString().toInt()
        val day = DateFormat.format("dd", d.time).toString().toInt()
        val calendarTool = CalendarTool(year, month, day)
        return calendarTool.getFormattedDate().toString()
    }

    fun getCurrentTimestamp(): String {
        val d = Date()
        var year = DateFormat.format("yyyy", d.time).toString().toLong().toString()
        var month = DateFormat.format("MM", d.time).toString().toLong().toString()
        var day = DateFormat.format("dd", d.time).toString().toLong().toString()
        var hour: String
        var minute: String
        var second: String
        try {
            hour = DateFormat.format("HH", d.time).toString().toLong().toString()
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
            second = DateFormat.format("ss", d.time).toString().toLong().toString()
        } catch(e: Exception) {
            var h = DateFormat.format("hh", d.time).toString().toLong()
            val amPm = DateFormat.format("aa", d.time).toString()
            if(amPm== "AM" && h == 12L) h = 0L
            if(amPm== "PM") {
                h += 12
                if(h >= 24) h = 12
            }
            hour = h.toString()
            minute = DateFormat.format("mm", d.time).toString().toLong().toString()
            second = DateFormat.format("ss", d.time).toString().toLong().toString()
        }
        // Padding after the try/catch covers both paths, unlike getCurrentDateTime. Month 3 and
        // second 2 become 03 and 02 in a zone-less yyyy-MM-ddTHH:mm:ss string.
        if(month.length == 1) month = "0$month"
        if(day.length == 1) day = "0$day"
        if(hour.length == 1) hour = "0$hour"
        if(minute.length == 1) minute = "0$minute"
        if(second.length == 1) second = "0$second"
        return year + "-" + month + "-" + day + "T" + hour + ":" + minute + ":" + second
    }

    @SuppressLint("SimpleDateFormat")
    fun getUtcTimestamp(): String {
        return try {
            val date = Date()
            // The Z is a quoted literal in the pattern, not a zone field, and the formatter keeps
            // the device's default time zone. Any exception yields an empty string.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            df.format(date)
        } catch(e: Exception) {
            ""
        }
    }

    /**
     * Keeps the part before T and splits it on '-'. Fewer than three parts throws
     * IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException; both reach the
     * caller.
     */
    fun isoDateToPersian(dateTime: String): String {
        val date = dateTime.split("T")[0]
        val dateDetails = date.split("-")
        val year = dateDetails[0].toInt()
        val month = dateDetails[1].toInt()
        val day = dateDetails[2].toInt()
        return AppUtils.toPersianDate(year, month, day)
    }

    @SuppressLint("SimpleDateFormat")
    fun getIsoDateAfterDays(amount: Int): String {
        val date = Calendar.getInstance()
        date.add(Calendar.DATE, amount)
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        return df.format(date.time)
    }

    /**
     * Sets the date on a blank CalendarTool through setPersianDate and reads back its Gregorian
     * fields. Month and day below 10 are zero-padded, so 4 and 9 become 04 and 09, giving
     * yyyy-MM-dd.
     */
    fun jalaliToGregorian(jalaliYear: Int, jalaliMonth: Int, jalaliDay: Int): String {
        val calendarTool = CalendarTool()
        calendarTool.setPersianDate(jalaliYear, jalaliMonth, jalaliDay)
        val year = calendarTool.gregorianYear.toString()
        val month: String = if(calendarTool.gregorianMonth > 9) {
            calendarTool.gregorianMonth.toString()
        } else {
            "0" + calendarTool.gregorianMonth
        }
        val day: String = if(calendarTool.gregorianDay > 9) {
            calendarTool.gregorianDay.toString()
        } else {
            "0" + calendarTool.gregorianDay
        }
        return "$year-$month-$day"
    }

    // last 10 digits of the current time in milliseconds
    @SuppressLint("SimpleDateFormat")
    fun createTimestampToken(): String {
        return try {
            System.currentTimeMillis().toString().takeLast(10)
        } catch(e: Exception) {
            // The fallback drops the first three characters of the millisecond count instead.
            System.currentTimeMillis().toString().substring(3)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimestampDigits(digits: Int): String {
        // A count larger than the string's length returns the whole value. A negative count makes
        // takeLast throw IllegalArgumentException.
        return System.currentTimeMillis().toString().takeLast(digits)
    }

    /**
     * Peels decimal digits from the right with % 10 and /= 10 and puts a comma before every fourth
     * digit. abs keeps each digit positive, and the sign is added back once at the end. For
     * example, -1234567 gives -1,234,567 and 0 gives 0.
     */
    fun formatWithThousandsSeparators(value1: Long): String {
        var value = value1
        var sep = ""
        var j = 0
        // The digit count excludes the minus sign, and the loop runs exactly this many times.
        var len = ("" + value).length - (if(value < 0) 1 else 0)
        for(i in 0 until len) {
            // The comma is prepended only when another digit follows, so the result never starts
            // with a comma.
            if(j == 3) {
                sep = "," + sep
                j=0
            }
            sep = (Math.abs(value % 10)).toString() + sep
            value /= 10
            j++
        }
        return if(value1 < 0) "-$sep" else sep
    }

    fun removeThousandSeparators(value: String): String {
        // Trims surrounding whitespace, then removes every comma, which undoes
        // formatWithThousandsSeparators.
        return value.trim().replace(",", "")
    }

    /**
     * Rewrites a leading 98, +98 or 0098 to 0, tested in that order, so 98912… becomes 0912….
     * Input too short for a tested prefix makes substring throw; the catch logs it and returns the
     * input unchanged. Other numbers pass through as given.
     */
    fun normalizePhoneNumber(phone: String): String {
        return try {
            var s = phone
            if(s.substring(0, 2) == "98") {
                s = "0" + s.substring(2)
            } else if(s.substring(0, 3) == "+98") {
                s = "0" + s.substring(3)
            } else if(s.substring(0, 4) == "0098") {
                s = "0" + s.substring(4)
            }
            AppLogger.debug(getString(R.string.log_normalized_phone) + s)
            s
        } catch(e: Exception) {
            AppLogger.logError("", getString(R.string.log_err_normalize_phone), e)
            phone
        }
    }

    fun toFormat0098(phoneNumber: String): String {
        // Replaces the first character with 0098. An empty string makes substring throw.
        return "0098" + phoneNumber.substring(1)
    }

    fun toFormat98(phoneNumber: String): String {
        // Works like toFormat0098 but uses the 98 prefix.
        return "98" + phoneNumber.substring(1)
    }

    fun extractDigits(str: String): String {
        // Removes every character outside ASCII 0-9, so "+98 (912)" becomes "98912".
        return Regex("[^0-9]").replace(str, "")
    }

    /**
     * Collects each maximal run of digits in order, so "a12b345" gives [12, 345]. Text with no
     * digits gives an empty list.
     */
    fun findNumbers(text: String): List<String> {
        val numbers: MutableList<String> = ArrayList()
        val p = Pattern.compile("\\d+")
        val m = p.matcher(text)
        while(m.find()) {
            val s = m.group()
            numbers.add(s)
        }
        return numbers
    }

    fun getVersionName(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Returns an empty string both when the package lookup fails and when versionName is
            // null.
            pInfo.versionName ?: ""
        } catch(e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun getUserAgent(): String {
        // The !! throws NullPointerException when the http.agent system property is unset.
        return System.getProperty("http.agent")!!
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun clearAppData(activity: Activity) {
        // Starts ClearAppDataTask on a plain new thread, so this returns before the data is
        // cleared and the activity finishes.
        Thread(ClearAppDataTask(activity)).start()
    }

    fun shareText(activity: Activity, title: String, subject: String, message: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // The chooser created below with title lets the user pick which app receives the subject
        // and text.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TEXT, message)
        activity.startActivity(Intent.createChooser(share, title))
    }

    @Throws(IOException::class)
    fun shareBitmap(activity: Activity, title: String, bitmap: Bitmap) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"
        val cacheDir = activity.cacheDir
        val myDir = File(cacheDir, "images")
        myDir.mkdirs()
        val fname = "shareImage.jpg"
        val imageFile = File(myDir, fname)
        // Deleting first means every call reuses one file path, overwriting the image from the
        // previous share.
        if(imageFile.exists()) imageFile.delete()
        val fOut = FileOutputStream(imageFile)
        // The bytes are PNG-encoded, and the quality argument of 100 is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.flush()
        fOut.close()
        val uri = FileProvider.getUriForFile(activity, "ir.velvarex.etc.app.fileprovider", imageFile)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(share, title))
    }

    /**
     * Does nothing when the file is missing. Otherwise it sends a content URI from the same
     * authority as application/pdf through a chooser.
     */
    fun sharePdf(activity: Activity, title: String, pdfFile: File) {
        if(!pdfFile.exists()) return
        val uri = FileProvider.getUriForFile(activity, "ir.velvarex.etc.app.fileprovider", pdfFile)
        AppLogger.debug("uri = $uri")
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "application/pdf"
        activity.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Opens the PDF with the MIME type MimeTypeMap gives for pdf and grants the receiving app read
     * access to the URI. If no app can view it, startActivity throws ActivityNotFoundException to
     * the caller.
     */
    fun openPdf(activity: Activity, pdfFile: File) {
        if(!pdfFile.exists()) return
        val uri = FileProvider.getUriForFile(activity, "ir.velvarex.etc.app.fileprovider", pdfFile)
        AppLogger.debug("uri = $uri")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val mime = MimeTypeMap.getSingleton()
        val ext = "pdf"
        val type = mime.getMimeTypeFromExtension(ext)
        intent.setDataAndType(uri, type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    fun copyToClipboard(activity: Activity, message: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the primary clip with plain text labelled Set.
        val clip = ClipData.newPlainText("Set", message)
        clipboard.setPrimaryClip(clip)
    }

    fun hideKeyboard(activity: Activity) {
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view, !! throws and the empty catch turns the call into a no-op.
            val view = activity.currentFocus!!
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch(e: Exception) {
        }
    }

    fun toggleKeyboard(activity: Activity) {
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the soft keyboard with SHOW_FORCED, and any exception is swallowed.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } catch(e: Exception) {
        }
    }

    fun getDrawableById(context: Context, id: Int?): Drawable? {
        // A null id returns null without a lookup, so an optional resource id can be passed
        // straight through.
        return if(id == null) {
            null
        } else {
            ContextCompat.getDrawable(context, id)
        }
    }

    // returns the operator index for an Iranian mobile number prefix, -1 if unknown
    fun getMobileOperatorIndex(prePhoneNumber: String): Int {
        // Matches only an exact four-character prefix such as 0912, so any other length returns
        // -1. Results range from 1 to 4, and several prefix groups share 1 and 3.
        when(prePhoneNumber) {
            "0990", "0991", "0992", "0993", "0994" -> return 3
            "0901", "0902", "0903", "0930", "0933", "0935", "0936", "0937", "0938", "0939" -> return 1
            "0910", "0911", "0912", "0913", "0914", "0915", "0916", "0917", "0918", "0919" -> return 3
            "0920", "0921", "0922" -> return 4
            "0904", "0905" -> return 1
            "0941" -> return 2
        }
        return -1
    }

    /** Runs the task on a one-thread pool of its own, shut down at once so its thread ends with the task. */
    fun runInBackground(task: Runnable) {
        // Each call creates its own pool, so tasks from separate calls run concurrently, not in
        // submission order.
        val pool = Executors.newFixedThreadPool(1)
        pool.execute(task)
        pool.shutdown()
    }

    /**
     * Hands DisableViewTask to a one-thread pool that is shut down right away. If creating or
     * submitting fails, the view is re-enabled on the UI thread instead.
     */
    fun disableViewTemporarily(activity: Activity, view: View) {
        try {
            val numThreads = 1
            val pool = Executors.newFixedThreadPool(numThreads)
            val disableViewTask = DisableViewTask(activity, view)
            pool.execute(disableViewTask)
            pool.shutdown()
        } catch(e: Exception) {
            activity.runOnUiThread(
                EnableViewTask(view)
            )
        }
    }

    fun getColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    fun getAppColor(id: Int): Int {
        // Resolves the colour against G.appContext's theme, not any Activity's.
        return ContextCompat.getColor(G.appContext, id)
    }

    fun getPaymentTimeMillis(paymentId: String): Long {
        // Integer division drops the last five digits and treats the rest as seconds, so
        // 1234512345 gives 12345 and then 12345000 ms. A non-numeric id throws
        // NumberFormatException.
        return (paymentId.toLong() / 100000) * 1000
    }

    fun decodeBase64Image(base64String: String?): Bitmap? {
        if(base64String == null) return null
        return try {
            // Malformed base64 throws IllegalArgumentException, which is caught as null. Bytes
            // that are not an image make decodeByteArray return null.
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch(e: Exception) {
            null
        }
    }

    fun getAdvertisingId(context: Context): String? {
        return try {
            // getAdvertisingIdInfo throws IllegalStateException on the main thread. That failure,
            // like any other, is logged here and returns null.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id
        } catch(e: Exception) {
            AppLogger.logError("", getString(R.string.log_err_get_google_ad_id), e)
            null
        }
    }

    /**
     * Sets the app-wide default mode, which recreates started AppCompat activities. false forces
     * day mode rather than following the system setting.
     */
    fun setNightMode(nightMode: Boolean) {
        try {
            if(nightMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } catch(e: Exception) {
            AppLogger.logError("", getString(R.string.log_err_enable_night_mode), e)
        }
    }

    fun captureViewBitmap(v: View, color: Int?): Bitmap {
        // A view that has not been laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        v.layout(v.left, v.top, v.right, v.bottom)
        // The canvas is filled first, white when color is null, so transparent parts of the view
        // show that colour.
        canvas.drawColor(color ?: Color.WHITE)
        v.draw(canvas)
        return b
    }

    fun getDeviceModel(): String {
        // Joins manufacturer and model with a single space.
        return Build.MANUFACTURER + " " + Build.MODEL
    }

}
