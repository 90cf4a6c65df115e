/*
 * Turns a byte sequence into text using C-style escapes. Control bytes, the backslash and both
 * quotes get named escapes, printable ASCII is kept as is, and every other byte becomes three
 * octal digits. Strings are first encoded as UTF-8, so each non-ASCII character becomes several
 * octal escapes. ByteSequence lets one loop serve any byte source.
 */
package com.google.sgom2;

public final class TextEscaper {

    public static String escapeSequence(final ByteSequence input) {
        // Sized for one output char per byte; escapes make the builder grow past that.
        final StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            final byte b = input.byteAt(i);
            switch (b) {
                case 0x07:
                    builder.append("\\a");
                    break;
                case 0x08:
                    builder.append("\\b");
                    break;
                case 0x0C:
                    builder.append("\\f");
                    break;
                case 0x0A:
                    builder.append("\\n");
                    break;
                case 0x0D:
                    builder.append("\\r");
                    break;
                case 0x09:
                    builder.append("\\t");
                    break;
                case 0x0B:
                    builder.append("\\v");
                    break;
                case 0x5C:
                    builder.append("\\\\");
                    break;
                case 0x27:
                    builder.append("\\'");
                    break;
                case 0x22:
                    builder.append("\\\"");
                    break;
                default:
                    // Negative bytes, 0x80 and above when read unsigned, fail this range test and
                    // are always escaped.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        // Non-printable bytes are written as three octal digits.
                        builder.append('\\');
                        // Example: byte 0xE9 (233) gives digits 3, 5 and 1, so "\351"; masking the
                        // top digit with 3 discards the sign-extended bits of a negative byte.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static String escapeByteString(final ByteString input) {
        return escapeSequence(new ByteSequence() {
            @Override
            public int size() {
                return input.size();
            }
            @Override
            public byte byteAt(final int offset) {
                return input.byteAt(offset);
            }
        });
    }

    public static String escapeString(final String input) {
        return escapeByteString(ByteString.copyFromUtf8(input));
    }

    public interface ByteSequence {
        int size();
        byte byteAt(int offset);
    }
}
