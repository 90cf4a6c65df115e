package com.google.sgom2;

/** Hex text to bytes and back, for TokenDecryptor's key and token. */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String encode(byte[] bytes) {
        return ByteUtils.toHexString(bytes, bytes.length);
    }
}
