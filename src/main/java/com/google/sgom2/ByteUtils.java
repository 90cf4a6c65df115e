package com.google.sgom2;

/**
 * Byte and bit helpers of NfcCardSession. Bit arrays hold one bit per element (0 or 1), most
 * significant bit first; byte arrays made from numbers are big-endian.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Writes the low {@code count} bytes of value into bytes[0..count), most significant first. */
    public static void longToBytes(long value, byte[] bytes, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>>= 8;
        }
    }

    public static void intToBytes(int value, byte[] bytes, int count) {
        longToBytes(value & 0xFFFFFFFFL, bytes, count);
    }

    public static void smallIntToBytes(int value, byte[] bytes, int count) {
        longToBytes(value & 0xFFFFFFFFL, bytes, count);
    }

    /** Fills the whole bit array with value, its last element being the least significant bit. */
    public static void longToBits(long value, byte[] bits) {
        for (int i = bits.length - 1; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            value >>>= 1;
        }
    }

    /** Unpacks count bytes into count * 8 bits. */
    public static void bytesToBits(byte[] bytes, int count, byte[] bits) {
        for (int i = 0; i < count; i++) {
            for (int b = 0; b < 8; b++) {
                bits[i * 8 + b] = (byte) ((bytes[i] >> (7 - b)) & 1);
            }
        }
    }

    /** Packs bitCount bits into bytes, 8 bits a byte; a last partial byte is filled from its top. */
    public static void bitsToBytes(byte[] bits, byte[] bytes, int bitCount) {
        for (int i = 0; i < bitCount; i++) {
            if (bits[i] != 0) {
                bytes[i / 8] |= (byte) (0x80 >> (i % 8));
            } else {
                bytes[i / 8] &= (byte) ~(0x80 >> (i % 8));
            }
        }
    }

    public static long bitsToLong(byte[] bits, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (bits[i] & 1);
        }
        return value;
    }

    public static int bitsToInt(byte[] bits, int count) {
        return (int) bitsToLong(bits, count);
    }

    public static byte bitsToByte(byte[] bits, int count) {
        return (byte) bitsToLong(bits, count);
    }

    /** Reverses the byte order in place (the card keeps values least significant byte first). */
    public static void reverseBytes(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte t = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = t;
        }
    }

    /**
     * Reverses the bytes inside each group of groupSize among the first count bytes (the card's
     * 16-bit words, so groupSize 2 swaps each pair); a last incomplete group stays as it is.
     */
    public static void regroupBytes(byte[] bytes, int count, int groupSize) {
        for (int start = 0; start + groupSize <= count; start += groupSize) {
            for (int i = start, j = start + groupSize - 1; i < j; i++, j--) {
                byte t = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = t;
            }
        }
    }

    /** Upper-case hex of the first count bytes, two digits a byte. */
    public static String toHexString(byte[] bytes, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The bytes read as one unsigned big-endian number, in decimal. */
    public static String bytesToNumberString(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return String.valueOf(value);
    }

    /** Keeps only the digits of a PAN. */
    public static String formatPan(String pan) {
        return pan.replaceAll("[^0-9]", "");
    }

    /** A server result (boxed bytes, null entries as 0) as a byte array. */
    public static byte[] decodeResult(Byte[] result) {
        byte[] bytes = new byte[result.length];
        for (int i = 0; i < result.length; i++) {
            bytes[i] = result[i] == null ? 0 : result[i];
        }
        return bytes;
    }

    /** Whether both UIDs have 7 bytes and the same first 7 bytes. */
    public static boolean uidMatches(byte[] uid, byte[] expected) {
        if (uid == null || expected == null || uid.length < 7 || expected.length < 7) {
            return false;
        }
        for (int i = 0; i < 7; i++) {
            if (uid[i] != expected[i]) {
                return false;
            }
        }
        return true;
    }
}
