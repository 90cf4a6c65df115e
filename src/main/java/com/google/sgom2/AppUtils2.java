/*
 * Static and instance helpers for an Android app: Luhn check digits, card-number text shaping,
 * device and network details, a notification that opens a PDF, and colored text. The methods share
 * no state. Each works only on its arguments and on platform services such as Build,
 * NetworkInterface, FileProvider and NotificationManager.
 */
package com.google.sgom2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;

public class AppUtils2
{
    /**
     * Appends one Luhn-style check digit. Digits at even indices, counted from the left, are
     * doubled, and the digits of each product are summed. For "12" the terms are 2 and 2, the sum
     * is 4 and the check digit is 6, giving "126".
     */
    public static String appendLuhnCheckDigit(final String number)
    {
        int[] n1 = new int[number.length()];
        int[] n2 = new int[number.length()];
        int[] n3 = new int[number.length()];
        int sum = 0;
        Arrays.fill(n1, 0);
        Arrays.fill(n2, 0);
        Arrays.fill(n3, 0);

        for (int i = 0; i < number.length(); i++)
        {
            // Each character must be a decimal digit; anything else makes Integer.parseInt throw
            // NumberFormatException.
            n1[i] = Integer.parseInt(""+number.charAt(i));

            if ( (i%2) == 0)
            {
                n2[i] = n1[i] * 2;
            }
            else
            {
                n2[i] = n1[i];
            }

            // A doubled digit from 10 to 18 is folded to its digit sum, so 7 doubled to 14
            // contributes 5.
            if (n2[i] >= 10)
            {
                n3[i] = (n2[i] / 10) + (n2[i] % 10);
            }
            else
            {
                n3[i] = n2[i];
            }

            sum += n3[i];

        }

        // The check digit brings the total up to a multiple of ten: a sum of 4 gives 6 and a sum
        // of 30 gives 0. An empty input has sum 0 and returns "0".
        int chkDigit = sum % 10;
        if (chkDigit == 0)
        {
            chkDigit = 0;
        }
        else
        {
            chkDigit = 10 - (sum % 10);
        }


        final String num = number + chkDigit;


        return num;
    }

    /**
     * Skips leading '0' characters, so "0070" becomes "70"; an all-zero or empty string becomes
     * empty.
     */
    public static String stripLeadingZeros(String number)
    {
        int i = 0;
        while (i<number.length() && number.charAt(i) == '0')
        {
            i++;
        }
        return number.substring(i,number.length());
    }




    /**
     * Builds "android : <release>". For every VERSION_CODES constant whose value equals the
     * running SDK_INT it appends " : <NAME> : sdk=<n>", so several names sharing that value are
     * all appended.
     */
    public static String getDeviceInfo()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // The constants are static, so the object passed to getInt is ignored. A field
                // that cannot be read as an int stays -1, which never matches SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (Exception e) {
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                sb.append(" : ").append(fieldName).append(" : ");

                sb.append("sdk=").append(fieldValue);
            }
        }

        return sb.toString();
    }


    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
     * when there is none, or after logging any exception it catches.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.AppUtils2_getLocalIpAddress_Exception), e, null);
        }
        return null;
    }


    /**
     * Groups characters in fours separated by single spaces, with no trailing space: "1234567890"
     * becomes "1234 5678 90", and an empty string stays empty.
     */
    public static String formatCardNumber(String s) {

        String newString = "";
        int ctr = 0;
        int len = s.length();
        for (int i = 1; i <= len; i++) {
            if (ctr == 4) {
                newString = newString + " ";
                ctr = 0;
            }
            newString = newString + s.substring(i - 1, i); ctr++;
        }

        return newString;
    }

    /**
     * Trims surrounding whitespace, then removes every remaining ASCII space; other whitespace
     * inside the string, such as tabs, is kept.
     */
    public static String removeSpaces(String s) {
        return s.trim().replaceAll(" ", "");
    }



    /**
     * When the file exists, posts a notification that opens it as a PDF. A toast with the
     * notification text is shown in every case, even when the file is missing.
     */
    public void showPdfNotification(Context context, File destinationFile, String notificationTitle, String notificationText) {



        if (destinationFile.exists()) {
            Intent notificationIntent = new Intent();
            notificationIntent.setAction(Intent.ACTION_VIEW);

            String type = "pdf";
            // The FileProvider authority is the package name plus ".app.fileprovider". It must
            // match a provider declared for the app, or getUriForFile throws.
            String className = context.getApplicationContext().getPackageName() + ".app.fileprovider";

            Uri apkURI = FileProvider.getUriForFile(
                    context, className, destinationFile);

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(type);
            notificationIntent.setDataAndType(apkURI, type);
            // The viewer receives a content Uri, so it needs this read grant to open the file.
            notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent from
            // this method. Notification id 1 below likewise replaces the earlier notification.
            PendingIntent intent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            String CHANNEL_ID = "12345";
            NotificationManager notificationManager  = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName  = "name";
                int importance = NotificationManager.IMPORTANCE_LOW;

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);



                Notification notification = new Notification.Builder(context, CHANNEL_ID)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationText)
                        .setContentIntent(intent)
                        .setChannelId(CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_app_utils2)
                        .setAutoCancel(true)
                        .build();

                if (notificationManager != null) {

                    // From Android O a notification is only shown on a registered channel, so the
                    // channel is created before notify.
                    notificationManager.createNotificationChannel(mChannel);

                    notificationManager.notify(1, notification);

                }
            } else {
                final NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_app_utils2)
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationText);

                if (notificationManager != null) {
                    notificationManager.notify(1, b.build());



                    // Below O the notification is cancelled about one second after posting. new
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one.
                    Handler h = new Handler();
                    long delayInMilliseconds = 1000;

                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notificationManager.cancel(1);
                        }
                    }, delayInMilliseconds);
                }
            }

        }
        Toast.makeText(context,notificationText, Toast.LENGTH_SHORT).show();

    }

    /**
     * Colors the whole string; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end
     * uncolored.
     */
    public static Spannable colorSpannable(String mString, int colorRGB) {
        Spannable spannable = new SpannableString(mString);
        spannable.setSpan(new ForegroundColorSpan(colorRGB), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
