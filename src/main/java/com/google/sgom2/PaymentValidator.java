/*
 * Static checks for bill ids, payment ids and card numbers. Bill and payment ids end in mod-11
 * check digits from computeControlDigit. A payment id carries two of them, and the second also
 * covers the bill id, so a payment id is only valid together with its bill. Card numbers are
 * checked with a Luhn sum.
 */
package com.google.sgom2;

public class PaymentValidator {
    // Mod-11 check digit with weights 2..7 from the right; null if the code is not numeric
    public static String computeControlDigit(String code) {
        String result = null;
        // A non-digit character or a null code throws inside the try and leaves result null.
        try {
            int size = code.length();
            int sum = 0;
            int m = 2;
            for (int i = 0; i < size; i++) {
                int t = Integer.parseInt(String.valueOf(code.charAt((size - 1) - i)));
                sum += t * m;
                m++;
                if (m > 7) {
                    m = 2;
                }
            }

            // e.g. code "12": from the right, 2 * 2 + 1 * 3 = 7, 7 % 11 = 7, check digit 11 - 7 =
            // 4. Remainders 0 and 1 both give 0.
            int res = sum % 11;
            if (res == 0 || res == 1) {
                result = String.valueOf(0);
            } else {
                result = String.valueOf(11 - res);
            }
        } catch (Exception ex) {
        }

        return result;
    }

    public static boolean isValidBillId(String billId) {
        int size = billId.length();
        // Accepts ids of 6 to 13 characters, where the last character is the check digit over the
        // rest.
        if (size > 13 || size < 6) {
            return false;
        }

        String code = billId.substring(0, size - 1);
        String controlDigit = computeControlDigit(code);
        return controlDigit != null && controlDigit.equals(billId.substring(size - 1));
    }

    public static boolean isValidPaymentId(String billId, String payId) {
        int size = payId.length();
        if (size > 13 || size < 6) {
            return false;
        }
        // The next-to-last character checks the leading part on its own.
        String code = payId.substring(0, size - 2);
        String controlDigit = computeControlDigit(code);
        if (controlDigit == null)
            return false;
        if (!controlDigit.equals(String.valueOf(payId.charAt(size - 2)))) {
            return false;
        }

        // The last digit is computed over the bill id followed by the payment id without its final
        // character, so it covers the first check digit too.
        code = billId + payId.substring(0, size - 1);
        controlDigit = computeControlDigit(code);
        return controlDigit != null && controlDigit.equals(payId.substring(size - 1));
    }

    public static Integer getBillTypeId(String billId) {
        int size = billId.length();
        if (size > 13 || size < 6) {
            return -1;
        } else {
            // Takes the character just before the check digit; a non-digit there makes parseInt
            // throw NumberFormatException.
            String billTypeId = billId.substring(size - 2, size - 1);
            return Integer.parseInt(billTypeId);
        }
    }

    // Luhn check of a 16-digit card number
    public static boolean isValidCardNumber(String number) {
        if (number == null || number.equals("") || number.length() != 16)
            return false;

        int t = 0;
        // Positions 1, 3, 5 and so on from the left are doubled, and two-digit products lose 9;
        // e.g. 8 doubles to 16 and counts as 7. A non-digit character throws here.
        for (int i = 1; i <= 16; i++) {
            if (i % 2 == 0)
                t += Integer.parseInt(number.substring(i - 1, i));
            else {
                int r = Integer.parseInt(number.substring(i - 1, i)) * 2;
                if (r >= 10)
                    r = r - 9;

                t += r;
            }
        }
        return t % 10 == 0;
    }
}
