/*
 * Produces a PEM certificate string for version 1 or 2 by reading the matching raw resource,
 * decoding it as UTF-8 and decrypting it with CipherHelper's key. If no resource matches the
 * version, reading or decrypting throws, or the decrypted text is empty, a PEM block is built from
 * native data instead. The static readSttsFile forwards to the Companion, which holds no state, so
 * each call reads the resource again.
 */
package ir.velvarex.etc.network;

import android.content.Context;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.text.Charsets;
import com.google.sgom2.CipherHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;

import java.io.InputStream;

public final class SttsCerParser {

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers say SttsCerParser.readSttsFile(context, version). */
    public static String readSttsFile(Context context, int version) {
        return Companion.readSttsFile(context, version);
    }

    public static final class Companion {
        public Companion() {
        }

        public final String readSttsFile( Context context, int version) {
            InputStream cerFile = null;
            String stts = "";

            try {
                // Only versions 1 and 2 open a resource; any other number leaves cerFile null and
                // goes straight to the fallback below.
                if (version == 1) {
                    cerFile = context.getResources().openRawResource(R.raw.sttsnew);
                } else if (version == 2) {
                    cerFile = context.getResources().openRawResource(R.raw.sttsanoa);
                }
                if (cerFile != null) {
                    int size = cerFile.available();

                    byte[] buffer = new byte[size];

                    cerFile.read(buffer);
                    cerFile.close();

                    // byte buffer into a string
                    String text = new String(buffer, Charsets.UTF_8);

                    // The whole file is decrypted as one string, so the resource must hold a
                    // single encrypted block for CipherHelper.
                    String decrypted = CipherHelper.Companion.decrypt(text, CipherHelper.Companion.getKey());
                    // A null decrypt result throws here inside the try, so it is logged like any
                    // other failure and stts stays empty.
                    Intrinsics.checkNotNull((Object) decrypted);
                    stts = decrypted;
                }

            } catch (Exception e) {
                // Failures are only logged; nothing is rethrown, and the empty stts sends control
                // to the fallback.
                AppLogger.logError$default(
                        AppLogger.INSTANCE,
                        "",
                        AppUtils.INSTANCE.getString(R.string.RSA_EXCEPTION_DECRYPT),
                        e,
                        null,
                        8,
                        null
                );
            }
            // Fallback: version 2 takes the certificate body from RCL and every other version from
            // a new DataLib, and both are wrapped in BEGIN/END CERTIFICATE lines, e.g. version 5
            // uses DataLib.
            if (stts.isEmpty()) stts = "-----BEGIN CERTIFICATE-----\n" + (version == 2 ? ir.velvarex.etc.nativeData.RCL.getData("sttsCertificate") : new ir.velvarex.etc.nativeData.DataLib().getData("sttsCertificate")) + "\n-----END CERTIFICATE-----\n";
            return stts;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
