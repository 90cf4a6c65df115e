/*
 * Maps a bill identifier to one of a fixed list of labelled bill types by deriving a numeric id
 * from it and matching that id against the list. When nothing matches or the lookup throws, the
 * result is null, and a thrown error is logged first.
 */
package ir.velvarex.etc.data;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import ir.velvarex.etc.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.sgom2.PaymentValidator;

import java.util.Iterator;
import java.util.List;

public final class DataBillKt {
    /**
     * Ids run from 1 to 9 with no entry for 8, so a derived id of 8 finds no type.
     */
    public static final List<BillType> BILL_TYPES = CollectionsKt.listOf(new BillType("آب", 1), new BillType("برق", 2), new BillType("گاز", 3), new BillType("تلفن ثابت", 4), new BillType("تلفن همراه", 5), new BillType("مالیات شهرداری", 6), new BillType("سازمان مالیات", 7), new BillType("جریمه رانندگی", 9));

    public static final List<BillType> getBILL_TYPES() {
        return BILL_TYPES;
    }

    public static final BillType getBillType(String billId) {
        // This check sits outside the try, so a null billId is not caught and logged below.
        Intrinsics.checkNotNullParameter(billId, "billId");
        BillType billType = null;
        try {
            Integer billTypeId = PaymentValidator.getBillTypeId(billId);
            List<BillType> list = BILL_TYPES;
            Iterator<BillType> it = list.iterator();
            while (it.hasNext()) {
                BillType next = it.next();
                // A null id never matches, so the loop runs to the end and null is returned.
                if (billTypeId != null && next.getBillTypeId() == billTypeId.intValue()) {
                    return next;
                }
            }
            return null;
        } catch (Exception e) {
            // Flag 8 leaves the last logging argument at its default value
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DataBillKt_getBillType_Exception), e, null, 8, null);
        }
        // This is reached only after a logged exception, when billType is still null.
        return billType;
    }
}
