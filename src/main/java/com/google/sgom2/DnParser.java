/*
 * Walks the RFC 2253 string form of an X500Principal with one cursor, pos, over a char array.
 * nextKeyword reads one attribute type and records its bounds in keywordStart and keywordEnd. It
 * leaves pos on the first character of the value, after the equals sign and any spaces.
 * nextEscapedChar decodes one backslash escape in a value, either a literal special character or
 * hex pairs that form a UTF-8 sequence, and calls hexPairValue for each pair. Because all methods
 * share pos, each call continues from where the previous one stopped, and malformed or truncated
 * input raises IllegalStateException carrying the whole DN.
 */
package com.google.sgom2;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    /**
     * pos indexes this array; length is its size and marks the end of input.
     */
    public char[] chars;
    public final String dn;
    public int keywordEnd;
    public int keywordStart;
    public final int length;
    public int mark;
    public int pos;

    public DnParser(X500Principal principal) {
        // Requests the escaped, comma-separated form that the parsing below expects.
        this.dn = principal.getName("RFC2253");
        this.length = this.dn.length();
        this.chars = this.dn.toCharArray();
    }

    public final String nextKeyword() {
        // skip leading spaces
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        if (this.pos == this.length) {
            // Only spaces remain, so there are no more attributes; callers stop on null.
            return null;
        }
        this.keywordStart = this.pos;
        // read the attribute type up to '=' or a space
        do {
            this.pos++;
        } while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] != ' ');
        // A type with no '=' after it, such as a trailing "CN", is malformed.
        if (this.pos >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        this.keywordEnd = this.pos;
        // Handles a type followed by spaces, as in "CN = x". keywordEnd stays at the first space,
        // and the spaces are skipped to reach '='.
        if (this.chars[this.pos] == ' ') {
            while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] == ' ') {
                this.pos++;
            }
            if (this.chars[this.pos] != '=' || this.pos == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }
        // skip '=' and the spaces after it
        do {
            this.pos++;
        } while (this.pos < this.length && this.chars[this.pos] == ' ');
        // drop an "OID." prefix
        if (this.keywordEnd - this.keywordStart > 4
                && this.chars[this.keywordStart + 3] == '.'
                && (this.chars[this.keywordStart] == 'O' || this.chars[this.keywordStart] == 'o')
                && (this.chars[this.keywordStart + 1] == 'I' || this.chars[this.keywordStart + 1] == 'i')
                && (this.chars[this.keywordStart + 2] == 'D' || this.chars[this.keywordStart + 2] == 'd')) {
            // Strips the prefix only when something follows it; for example, "OID.1.2" becomes
            // "1.2". The length test of more than 4 leaves a bare "OID." unchanged, and the letter
            // match ignores case.
            this.keywordStart += 4;
        }
        // Built from keywordStart, so the returned name excludes any stripped prefix.
        return new String(this.chars, this.keywordStart, this.keywordEnd - this.keywordStart);
    }

    /**
     * Expects pos on the backslash and moves it to the escaped character. A literal special
     * character is returned with pos left on it.
     */
    public final char nextEscapedChar() {
        this.pos++;
        int i = this.pos;
        if (i == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        char[] chars = this.chars;
        char c = chars[i];
        // These characters are escaped directly in RFC 2253 and stand for themselves.
        if (!(c == ' ' || c == '%' || c == '\\' || c == '_' || c == '\"' || c == '#')) {
            if (!(c == '*' || c == '+' || c == ',')) {
                if (!(c == ';' || c == '<' || c == '=' || c == '>')) {
                    // escaped hex bytes, possibly a multi-byte UTF-8 sequence
                    int hexPairValue = hexPairValue(i);
                    this.pos++;
                    // A byte below 128 is plain ASCII and needs no further bytes.
                    if (hexPairValue < 128) {
                        return (char) hexPairValue;
                    }
                    // Bytes 128 to 191 are continuation bytes and bytes of 248 and above never
                    // start a UTF-8 sequence, so both give '?'.
                    if (hexPairValue < 192 || hexPairValue > 247) {
                        return '?';
                    }
                    int count = 0;
                    // The lead byte sets how many continuation bytes follow and how many of its
                    // bits carry data. 192-223 keeps 5 bits and expects 1, 224-239 keeps 4 bits
                    // and expects 2, and 240-247 keeps 3 bits and expects 3.
                    if (hexPairValue <= 223) {
                        hexPairValue &= 31;
                        count = 1;
                    } else if (hexPairValue <= 239) {
                        hexPairValue &= 15;
                        count = 2;
                    } else {
                        hexPairValue &= 7;
                        count = 3;
                    }
                    for (int j = 0; j < count; j++) {
                        int next = this.pos + 1;
                        this.pos = next;
                        // Each continuation byte must be written as another backslash and hex pair
                        // right after the previous one.
                        if (next == this.length || this.chars[next] != '\\') {
                            return '?';
                        }
                        this.pos = next + 1;
                        int continuation = hexPairValue(this.pos);
                        this.pos++;
                        // A continuation byte must have the bit form 10xxxxxx.
                        if ((continuation & 192) != 128) {
                            return '?';
                        }
                        // Appends 6 data bits. For \C3\A9, C3 is 195 and masks to 3, A9 is 169
                        // with low bits 41, so the result is (3<<6)+41 = 233.
                        hexPairValue = (hexPairValue << 6) + (continuation & 63);
                    }
                    return (char) hexPairValue;
                }
            }
        }
        return this.chars[i];
    }

    /**
     * Reads two hex digits at i and i+1 and returns their value, from 0 to 255. Both digits must
     * lie within the input.
     */
    public final int hexPairValue(int i) {
        int high;
        int low;
        int next = i + 1;
        if (next < this.length) {
            char digit = this.chars[i];
            if (digit < '0' || digit > '9') {
                char lower = this.chars[i];
                if (lower < 'a' || lower > 'f') {
                    char upper = this.chars[i];
                    if (upper < 'A' || upper > 'F') {
                        throw new IllegalStateException("Malformed DN: " + this.dn);
                    }
                    // Subtracting '7' maps 'A'..'F' to 10..15, since 'A' is 65 and '7' is 55.
                    high = upper - '7';
                } else {
                    // Subtracting 'W' maps 'a'..'f' to 10..15, since 'a' is 97 and 'W' is 87.
                    high = lower - 'W';
                }
            } else {
                high = digit - '0';
            }
            char nextDigit = this.chars[next];
            if (nextDigit < '0' || nextDigit > '9') {
                char nextLower = this.chars[next];
                if (nextLower < 'a' || nextLower > 'f') {
                    char nextUpper = this.chars[next];
                    if (nextUpper >= 'A' && nextUpper <= 'F') {
                        low = nextUpper - '7';
                    } else {
                        throw new IllegalStateException("Malformed DN: " + this.dn);
                    }
                } else {
                    low = nextLower - 'W';
                }
            } else {
                low = nextDigit - '0';
            }
            // Returns the high digit times 16 plus the low digit; for example, "A9" gives 160+9 =
            // 169.
            return (high << 4) + low;
        }
        throw new IllegalStateException("Malformed DN: " + this.dn);
    }
}
