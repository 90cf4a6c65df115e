/*
 * Turns an encrypted token into a TokenPayload: decrypt() runs a Cipher whose transformation, key
 * and algorithm names are read through RCL.getData at class load, hexToString turns the
 * ByteCodec-encoded output back into characters, and Gson parses the resulting JSON.
 */
package com.google.sgom2;

import com.google.gson.Gson;

import ir.velvarex.etc.R;
import ir.velvarex.etc.nativeData.RCL;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenDecryptor {
    private static final Gson gson = new Gson();
    public static final String desKeyName = RCL.getData("desKey");
    public static final String modelName = RCL.getData("model");
    public static final String algorithmTypeName = RCL.getData("algorithmType");

    public static TokenPayload parseToken(String token) {
        String jsonValue = hexToString(decrypt(token));
        AppLogger.INSTANCE.debug("jsonValue length = " + jsonValue.length());
        return gson.fromJson(jsonValue, TokenPayload.class);
    }

    // Turns each pair of hex digits into a char, skipping zero bytes.
    public static String hexToString(String txtInHex) {
        StringBuilder sb = new StringBuilder();
        // Needs an even number of hex digits; for example, "4100" gives 65 then 0, so the result
        // is "A".
        for (int i = 0; i < txtInHex.length(); i += 2) {
            int temp = Integer.parseInt(txtInHex.substring(i, i + 2), 16);
            if(temp != 0) {
                sb.append((char) temp);
            }
        }

        return sb.toString();
    }

    public static String decrypt(String sData) {

        String sDecryptedData = "";
        try {

            Cipher cipher = Cipher.getInstance(modelName);
            // DESKeySpec takes the first 8 bytes of the decoded key, which are then rewrapped as a
            // SecretKeySpec under the configured algorithm name.
            DESKeySpec key_spec = new DESKeySpec(ByteCodec.decode(desKeyName));
            Key key = new SecretKeySpec(key_spec.getKey(), algorithmTypeName);
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decryptedData = cipher.doFinal(ByteCodec.decode(sData));
            sDecryptedData = ByteCodec.encode(decryptedData);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.after_base_token_invalid), e, null);
        }
        return sDecryptedData;
    }
}
