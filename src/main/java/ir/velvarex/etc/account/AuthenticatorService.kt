/*
 * Returns the binder of a single lazily created Authenticator when bound with AccountManager's
 * authenticator action. Every other bind gets null.
 */
package ir.velvarex.etc.account

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.sgom2.Authenticator

class AuthenticatorService : Service() {

    private var authenticator: Authenticator? = null

    override fun onBind(intent: Intent?): IBinder? {
        var returnedIBinder: IBinder? = null

        // A null intent fails this check through the safe call, so it returns null just like an
        // unrelated action.
        if (intent?.action == AccountManager.ACTION_AUTHENTICATOR_INTENT) {
            returnedIBinder = this.getAuthenticator().iBinder
        }

        return returnedIBinder
    }

    // Lazily creates the authenticator once and reuses it for later binds
    private fun getAuthenticator(): Authenticator {

        return authenticator ?: Authenticator(this).also { authenticator = it }
    }
}
