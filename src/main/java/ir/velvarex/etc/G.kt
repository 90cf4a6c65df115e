package ir.velvarex.etc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import com.google.sgom2.b61
import com.google.sgom2.c61
import com.google.sgom2.f61
import com.google.sgom2.ou0
import com.google.sgom2.y51

import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.di.appModule

import org.koin.android.ext.android.startKoin

class G : Application() {
    override fun onCreate() {
        super.onCreate()
        // Any exception from the startup steps below is caught here, so the process keeps running
        // and the failure is reported instead.
        try {
            context = applicationContext
            preferences = f61(applicationContext)
            pref = b61(applicationContext)
            startKoin(this, listOf(appModule))
            ObjectBox.build(this)
            ou0.f(this)
            // Reads from pref, so b61 must be built before this call.
            c61.O(pref.E())
            y51.d()
            ou0.d(this)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.resources.getString(R.string.message_corrupt_app), Toast.LENGTH_LONG).show()
            pref.e0(true)
        }
    }

    /**
     * Set in onCreate; reading any of these earlier throws UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var pref: b61

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var preferences: SharedPreferences
    }
}
