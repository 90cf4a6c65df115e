/*
 * Recognises bill SMS messages by looking for one of three pairs of marker texts, reads the bill
 * id and payment id that follow those markers, and raises a notification with them. handleBillSms
 * drives the flow: findBillSmsStatus picks the pair, extractBillIds reads the two numbers, and
 * NotificationHelper shows the result. Each step catches its own exceptions, logs them and returns
 * null or nothing, so a message that does not match stops quietly. lastMessage is static state
 * exposed through a plain getter and setter.
 */
package com.google.sgom2;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BillSmsParser {
    public static String lastMessage;

    /**
     * Entries are checked in list order, so id 1 is tried before ids 2 and 3. Each entry pairs a
     * bill marker with a payment marker.
     */
    public static final List<BillSmsStatus> billStatuses = CollectionsKt.listOf(new BillSmsStatus[]{new BillSmsStatus(1, "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636",
            "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a"),
            new BillSmsStatus(2, "\u0634 \u0642", "\u0634 \u067e"), new BillSmsStatus(3, "\u0634.\u0642", "\u0634.\u067e")});

    public static final String getLastMessage() {
        return lastMessage;
    }

    public static final void setLastMessage(String message) {
        lastMessage = message;
    }

    /**
     * Returns the first entry whose bill marker occurs in the body, matched case-sensitively. It
     * returns null when no marker occurs or when the scan throws.
     */
    public static final BillSmsStatus findBillSmsStatus(String messageBody) {
        Intrinsics.checkNotNullParameter((Object) messageBody, "messageBody");
        try {
            Object found = null;
            Iterator<BillSmsStatus> iterator = billStatuses.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BillSmsStatus next = iterator.next();
                if (StringsKt.contains((CharSequence) messageBody, (CharSequence) next.getBillText(), false)) {
                    found = next;
                    break;
                }
            }
            return (BillSmsStatus) found;
        } catch (Exception e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppLogger.logError$default(appLogger, "", appUtils.getString(R.string.BillSmsParser_findBillSmsStatus_Exception), e, null, 8, (Object) null);
            return null;
        }
    }

    public static final BillSmsData extractBillIds(String messageBody, BillSmsStatus billSmsStatus) {
        Intrinsics.checkNotNullParameter((Object) messageBody, "messageBody");
        Intrinsics.checkNotNullParameter((Object) billSmsStatus, "billSmsStatus");
        try {
            // Takes the segment after the first bill marker, up to any second occurrence of that
            // marker. If the body lacks the marker, the split yields one segment, get(1) throws,
            // and the catch returns null. The payment split works the same way.
            String billText = StringsKt.split((CharSequence) messageBody, new String[]{billSmsStatus.getBillText()}, false, 0).get(1);
            String paymentText = StringsKt.split((CharSequence) messageBody, new String[]{billSmsStatus.getPaymentText()}, false, 0).get(1);
            // Only the first number found in each segment is used. The bill segment runs past the
            // payment marker, so the first number after the bill marker is taken even if it lies
            // beyond the payment marker.
            String billId = AppUtils.INSTANCE.findNumbers(billText).get(0);
            String paymentId = AppUtils.INSTANCE.findNumbers(paymentText).get(0);
            AppLogger.INSTANCE.debug("getBillIdAndPaymentIdFromSms billId = " + billId);
            AppLogger.INSTANCE.debug("getBillIdAndPaymentIdFromSms paymentId = " + paymentId);
            return new BillSmsData(billId, paymentId);
        } catch (Exception e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppLogger.logError$default(appLogger, "", appUtils.getString(R.string.BillSmsParser_extractBillIds_Exception), e, null, 8, (Object) null);
            return null;
        }
    }

    public static final void handleBillSms(Context context, String messageBody) {
        Intrinsics.checkNotNullParameter((Object) context, "context");
        Intrinsics.checkNotNullParameter((Object) messageBody, "messageBody");
        try {
            BillSmsStatus billSmsStatus = findBillSmsStatus(messageBody);
            AppLogger.INSTANCE.debug("billSmsStatus =  " + billSmsStatus);
            // Messages with no known marker pair, or whose ids cannot be read, end here with no
            // notification.
            if (billSmsStatus == null) {
                return;
            }
            BillSmsData billSmsData = extractBillIds(messageBody, billSmsStatus);
            AppLogger.INSTANCE.debug("billSmsData = " + billSmsData);
            if (billSmsData == null) {
                return;
            }
            NotificationHelper.Companion.showBillNotification(context, billSmsData);
        } catch (Exception e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppLogger.logError$default(appLogger, "", appUtils.getString(R.string.BillSmsParser_extractBillIds_Exception), e, null, 8, (Object) null);
        }
    }
}
