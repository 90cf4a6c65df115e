/*
 * Receives incoming SMS broadcasts and sends the joined message text one of two ways. While the
 * verification flag in the preference helper is set, the text goes to the callback held in
 * SmsCallbackHolder and the flag is cleared. Otherwise the text goes to BillSmsParser. Any
 * exception is logged and not rethrown.
 */
package ir.velvarex.etc.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillSmsParser;
import com.google.sgom2.SmsCallback;
import com.google.sgom2.SmsCallbackHolder;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;

public final class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // 🔹 If we are waiting for an SMS
            if (G.Companion.getPreferenceHelper().isVerifySMS()) {
                String fullMessage = extractMessageBody(intent);

                // فقط یک بار قفل رو آزاد کن
                G.Companion.getPreferenceHelper().setVerifySMS(false);

                // The flag is cleared before the callback runs, so a callback that throws still
                // leaves later messages on the bill-parsing path. A null callback means this
                // message is dropped.
                SmsCallback callback = SmsCallbackHolder.get();
                if (callback != null) {
                    callback.onSmsReceived(fullMessage);
                }

            } else {
                // فقط پارس میشه
                String inputMessage = extractMessageBody(intent);
                BillSmsParser.handleBillSms(context, inputMessage);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_reading_sms), e, null, 8, null);
        }
    }

    public final String extractMessageBody(Intent intent) {
        String fullMessage = "";
        // A long SMS can arrive as several parts, and joining their bodies in order rebuilds one
        // text. An intent with no parts gives an empty string.
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            fullMessage += sms.getMessageBody();
        }
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.sms_recieved_content) + fullMessage);
        return fullMessage;
    }
}
