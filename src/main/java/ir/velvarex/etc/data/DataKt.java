/*
 * Holds fixed lookup tables, built once when the class loads, and static helpers that search them.
 * The tables cover vehicle classes, plate types, plate letters, report event groups, quick-access
 * entries, credit quick-access entries and credit report types. Report lookups work three ways:
 * from a title resource to its event codes, from one code back to its group, or every code
 * flattened into one list. The quick-access helpers build subsets: a fixed default pick, and for
 * credit, the full set minus the items a transfer type excludes. Every search is linear and takes
 * the first match in list order.
 */
package ir.velvarex.etc.data;

import androidx.annotation.StringRes;

import ir.velvarex.etc.R;
import kotlin.collections.CollectionsKt;
import com.google.sgom2.SelectableServiceItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataKt {
    /**
     * Each vehicle class pairs a display label with a numeric code. The codes run 1 through 10 in
     * list order, so a list position plus one equals its code.
     */
    public static final List<VehicleClass> VEHICLE_CLASSES = CollectionsKt.listOf(new VehicleClass[]{new VehicleClass("سواری", 1), new VehicleClass("وانت و مینی بوس", 2), new VehicleClass("کامیونت", 3), new VehicleClass("اتوبوس و کامیون دو محور", 4), new VehicleClass("کامیون سه محور", 5), new VehicleClass("تریلی", 6), new VehicleClass("تانکر و نفت کش", 7), new VehicleClass("سواری عمومی", 8), new VehicleClass("سواری بومی", 9), new VehicleClass("موتور سیکلت", 10)});
    /**
     * Plate types use the same label-and-code shape, with codes 1 through 13 in list order.
     */
    public static final List<VehiclePlateType> PLATE_TYPES = CollectionsKt.listOf(new VehiclePlateType[]{new VehiclePlateType("شخصی", 1), new VehiclePlateType("جانبازان و معلولین", 2), new VehiclePlateType("مناطق آزاد تجاری و صنعتی", 3), new VehiclePlateType("تاکسی", 4), new VehiclePlateType("عمومی", 5), new VehiclePlateType("دولتی", 6), new VehiclePlateType("نظامی", 7), new VehiclePlateType("کشاورزی", 8), new VehiclePlateType("تشریفات", 9), new VehiclePlateType("دیپلمات", 10), new VehiclePlateType("ترانزیت", 11), new VehiclePlateType("تاریخی", 12), new VehiclePlateType("موتور سیکلت", 13)});
    /**
     * Each plate letter maps to a two-digit string code. The entries before the Latin letters use
     * "01" upward in sequence, A to Z use "51" to "76", and no entry uses "35" to "50". For
     * example, "B" maps to "52". The codes are strings, so the leading zero in values like "01" is
     * part of the value and must be kept.
     */
    public static final List<PlateLetter> PLATE_LETTERS = CollectionsKt.listOf(new PlateLetter[]{new PlateLetter("الف", "01"), new PlateLetter("ب", "02"), new PlateLetter("پ", "03"), new PlateLetter("ت", "04"), new PlateLetter("ث", "05"), new PlateLetter("ج", "06"), new PlateLetter("چ", "07"), new PlateLetter("ح", "08"), new PlateLetter("خ", "09"), new PlateLetter("د", "10"), new PlateLetter("ذ", "11"), new PlateLetter("ر", "12"), new PlateLetter("ز", "13"), new PlateLetter("ژ", "14"), new PlateLetter("س", "15"), new PlateLetter("ش", "16"), new PlateLetter("ص", "17"), new PlateLetter("ض", "18"), new PlateLetter("ط", "19"), new PlateLetter("ظ", "20"), new PlateLetter("ع", "21"), new PlateLetter("غ", "22"), new PlateLetter("ف", "23"), new PlateLetter("ق", "24"), new PlateLetter("ک", "25"), new PlateLetter("گ", "26"), new PlateLetter("ل", "27"), new PlateLetter("م", "28"), new PlateLetter("ن", "29"), new PlateLetter("و", "30"), new PlateLetter("ه", "31"), new PlateLetter("ی", "32"), new PlateLetter("", "33"), new PlateLetter("تش", "34"), new PlateLetter("A", "51"), new PlateLetter("B", "52"), new PlateLetter("C", "53"), new PlateLetter("D", "54"), new PlateLetter("E", "55"), new PlateLetter("F", "56"), new PlateLetter("G", "57"), new PlateLetter("H", "58"), new PlateLetter("I", "59"), new PlateLetter("J", "60"), new PlateLetter("K", "61"), new PlateLetter("L", "62"), new PlateLetter("M", "63"), new PlateLetter("N", "64"), new PlateLetter("O", "65"), new PlateLetter("P", "66"), new PlateLetter("Q", "67"), new PlateLetter("R", "68"), new PlateLetter("S", "69"), new PlateLetter("T", "70"), new PlateLetter("U", "71"), new PlateLetter("V", "72"), new PlateLetter("W", "73"), new PlateLetter("X", "74"), new PlateLetter("Y", "75"), new PlateLetter("Z", "76")});
    /**
     * Each report group holds a title string resource, an icon and the event codes it covers. A
     * group may cover one code or many, such as the seven codes "440021" to "440027" under
     * data_kt_init_text_13. Lookups go by title and by code and return the first match in list
     * order, so a title or code repeated across groups would only ever find its earlier group.
     */
    public static final List<ReportEvenType> REPORT_EVEN_TYPE_LIST = CollectionsKt.listOf(new ReportEvenType[]{new ReportEvenType(R.string.data_kt_init_text, R.drawable.ic_data_24, CollectionsKt.listOf(new String[]{"550012"})), new ReportEvenType(R.string.data_kt_init_text_11, R.drawable.ic_data_2, CollectionsKt.listOf(new String[]{"550014"})), new ReportEvenType(R.string.data_kt_init_text_12, R.drawable.ic_data_14, CollectionsKt.listOf(new String[]{"440028"})), new ReportEvenType(R.string.data_kt_init_text_13, R.drawable.ic_page_bill_addition, CollectionsKt.listOf(new String[]{"440021", "440022", "440023", "440024", "440025", "440026", "440027"})), new ReportEvenType(R.string.data_kt_init_text_14, R.drawable.ic_data_4, CollectionsKt.listOf(new String[]{"330044", "220012"})), new ReportEvenType(R.string.data_kt_init_text_15, R.drawable.ic_data_23, CollectionsKt.listOf(new String[]{"770011", "770012"})), new ReportEvenType(R.string.data_kt_init_text_16, R.drawable.ic_page_charity, CollectionsKt.listOf(new String[]{"660011"})), new ReportEvenType(R.string.data_kt_init_text_17, R.drawable.ic_data_17, CollectionsKt.listOf(new String[]{"330052", "330054", "330057", "330059"})), new ReportEvenType(R.string.data_kt_init_text_18, R.drawable.ic_data_20, CollectionsKt.listOf(new String[]{"330051", "330053", "330056", "330058"})), new ReportEvenType(R.string.data_kt_init_text_2, R.drawable.ic_data_26, CollectionsKt.listOf(new String[]{"220023", "000000"})), new ReportEvenType(R.string.data_kt_init_text_3, R.drawable.ic_data_25, CollectionsKt.listOf(new String[]{"330033"})), new ReportEvenType(R.string.data_kt_init_text_4, R.drawable.ic_data_12, CollectionsKt.listOf(new String[]{"220060"})), new ReportEvenType(R.string.data_kt_init_text_5, R.drawable.ic_data_19, CollectionsKt.listOf(new String[]{"770050"})), new ReportEvenType(R.string.data_kt_init_text_6, R.drawable.ic_data_15, CollectionsKt.listOf(new String[]{"770061", "770059", "770060"})), new ReportEvenType(R.string.data_kt_init_text_7, R.drawable.ic_data_1, CollectionsKt.listOf(new String[]{"550015"})), new ReportEvenType(R.string.data_kt_init_text_8, R.drawable.ic_data_16, CollectionsKt.listOf(new String[]{"770063", "770064", "770065", "770066", "770067", "770068", "770069", "770070", "770071", "770072"})), new ReportEvenType(R.string.data_kt_init_text_9, R.drawable.ic_data_3, CollectionsKt.listOf(new String[]{"770016"})), new ReportEvenType(R.string.data_kt_init_text_10, R.drawable.ic_data_13, CollectionsKt.listOf(new String[]{"240141", "240144"}))});
    /**
     * Quick-access entries pair a class id with a selectable item whose first flag is false. The
     * ids are neither in list order nor contiguous, so code must find an entry by id, not by
     * position.
     */
    public static final List<QuickAccessDataSet> Quick_Access_DataSet = CollectionsKt.listOf(new QuickAccessDataSet[]{new QuickAccessDataSet(7, new SelectableServiceItem(false, R.string.quick_access_title_invoice, R.drawable.ic_page_bill_addition)), new QuickAccessDataSet(2, new SelectableServiceItem(false, R.string.quick_access_title_sim_charge, R.drawable.ic_data_20)), new QuickAccessDataSet(3, new SelectableServiceItem(false, R.string.quick_access_title_internet_package, R.drawable.ic_data_17)), new QuickAccessDataSet(4, new SelectableServiceItem(false, R.string.quick_access_title_traffic_violation, R.drawable.ic_data_24)), new QuickAccessDataSet(5, new SelectableServiceItem(false, R.string.quick_access_title_license_confiscation, R.drawable.ic_data_2)), new QuickAccessDataSet(8, new SelectableServiceItem(false, R.string.quick_access_title_citizenships, R.drawable.ic_data_4)), new QuickAccessDataSet(12, new SelectableServiceItem(false, R.string.quick_access_title_charge_deposit, R.drawable.ic_data_12)), new QuickAccessDataSet(1, new SelectableServiceItem(false, R.string.quick_access_title_taxi_payments, R.drawable.ic_data_23)), new QuickAccessDataSet(9, new SelectableServiceItem(false, R.string.quick_access_title_charity, R.drawable.ic_page_charity)), new QuickAccessDataSet(15, new SelectableServiceItem(false, R.string.quick_access_title_reminder_my, R.drawable.ic_data_22)), new QuickAccessDataSet(16, new SelectableServiceItem(false, R.string.quick_access_title_annual_vehicle_toll, R.drawable.ic_data_1)), new QuickAccessDataSet(17, new SelectableServiceItem(false, R.string.quick_access_title_newspaper, R.drawable.ic_data_18)), new QuickAccessDataSet(19, new SelectableServiceItem(false, R.string.quick_access_title_pay_concert, R.drawable.ic_data_21))});
    /**
     * Credit quick-access entries use ids 1 to 6 in list order, and getCreditQuickAccess removes
     * entries from a copy of this list by these ids.
     */
    public static final List<CreditQuickAccessDataSet> Credit_Quick_Access_DataSet = CollectionsKt.listOf(new CreditQuickAccessDataSet[]{new CreditQuickAccessDataSet(1, new SelectableServiceItem(false, R.string.CreditMainActivity_handleQuickAccessItem2_Exception, R.drawable.ic_data_9)), new CreditQuickAccessDataSet(2, new SelectableServiceItem(false, R.string.credit_main_activity_handle_quick_access_item_type_3, R.drawable.ic_data_8)), new CreditQuickAccessDataSet(3, new SelectableServiceItem(false, R.string.credit_main_activity_handle_quick_access_item_type_2, R.drawable.ic_data_7)), new CreditQuickAccessDataSet(4, new SelectableServiceItem(false, R.string.credit_main_activity_handle_quick_access_item_type, R.drawable.ic_data_5)), new CreditQuickAccessDataSet(5, new SelectableServiceItem(false, R.string.credit_main_activity_handle_quick_access_item_type_4, R.drawable.ic_data_10)), new CreditQuickAccessDataSet(6, new SelectableServiceItem(false, R.string.credit_main_activity_handle_quick_access_item_type_5, R.drawable.ic_data_11))});
    /**
     * Each credit report type pairs a title, an icon and a type string, and getCreditReportType
     * matches on that string exactly, case included.
     */
    public static final List<CreditReportType> CREDIT_REPORT_TYPE_LIST = CollectionsKt.listOf(new CreditReportType[]{new CreditReportType(R.string.credit_reports_activity_update_reports_type, R.drawable.ic_data_6, "CREDIT"), new CreditReportType(R.string.credit_reports_activity_update_reports_type_2, R.drawable.ic_data_9, "CASH_OUT"), new CreditReportType(R.string.credit_reports_activity_update_reports_type_3, R.drawable.ic_data_5, "DEBIT")});

    public static final List<VehicleClass> getVEHICLE_CLASSES() {
        return VEHICLE_CLASSES;
    }

    public static final List<VehiclePlateType> getPLATE_TYPES() {
        return PLATE_TYPES;
    }

    public static final List<PlateLetter> getPLATE_LETTERS() {
        return PLATE_LETTERS;
    }

    public static final List<ReportEvenType> getREPORT_EVEN_TYPE_LIST() {
        return REPORT_EVEN_TYPE_LIST;
    }

    /**
     * Finds the first report group whose title resource equals serviceTitle and returns its event
     * codes. For data_kt_init_text_14 the result is "330044" and "220012". When no group matches,
     * or the matching group's list is null, a new empty list is returned, so callers never receive
     * null.
     */
    public static final List<String> getReportEvenTypes(@StringRes int serviceTitle) {
        List list;
        ReportEvenType reportEvenType;
        // This is a linear scan, and reportEvenType stays null when the iterator runs out without
        // a match.
        Iterator it = REPORT_EVEN_TYPE_LIST.iterator();
        while (true) {
            if (!it.hasNext()) {
                reportEvenType = null;
                break;
            }
            ReportEvenType candidate = (ReportEvenType) it.next();
            if (candidate.getServiceTitle() == serviceTitle) {
                reportEvenType = candidate;
                break;
            }
        }
        ReportEvenType found = reportEvenType;
        if (found != null) {
            list = found.getEventList();
        } else {
            list = null;
        }
        if (list != null) {
            return list;
        }
        return new ArrayList();
    }

    /**
     * Reverse lookup that returns the first group whose event list contains eventType. For
     * example, "770060" yields the data_kt_init_text_6 group. It returns null when no group lists
     * the code.
     */
    public static final ReportEvenType getReportEvenType(String eventType) {
        Iterator it = REPORT_EVEN_TYPE_LIST.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            ReportEvenType reportType = (ReportEvenType) element;
            // The flag is reset for each group, so a hit in an earlier group cannot carry over to
            // a later one.
            boolean matches = false;
            Iterator eventIterator = reportType.getEventList().iterator();
            while (true) {
                if (!eventIterator.hasNext()) {
                    break;
                }
                // Intrinsics.areEqual is a null-safe equals, so a null eventType compares as
                // unequal instead of throwing.
                if (Intrinsics.areEqual((String) eventIterator.next(), eventType)) {
                    matches = true;
                    break;
                }
            }
            if (matches) {
                return (ReportEvenType) element;
            }
        }
        return null;
    }

    /**
     * Flattens every group's codes into one new list in group order, keeping any duplicates. With
     * the current table that gives 45 codes, from "550012" to "240144". Each call builds a fresh
     * list, so a caller can change the result without affecting the groups.
     */
    public static final List<String> getAllReportEvenTypes() {
        List<String> allReportEvenTypes = new ArrayList<>();
        for (Object element : REPORT_EVEN_TYPE_LIST) {
            allReportEvenTypes.addAll(((ReportEvenType) element).getEventList());
        }
        return allReportEvenTypes;
    }

    public static final List<QuickAccessDataSet> getQuick_Access_DataSet() {
        return Quick_Access_DataSet;
    }

    /**
     * Builds the default quick-access selection by looking up class ids 7, 3, 6, 2 and 5 in that
     * order and appending each one found. The result therefore follows this id sequence, not the
     * table order. Ids with no entry are skipped; the current table has no id 6, so the result
     * holds ids 7, 3, 2 and 5.
     */
    public static final List<QuickAccessDataSet> getInitialQuickAccessDataSet() {
        Object item;
        List newServicesItems = new ArrayList();
        // Any exception thrown during the lookups stops them and returns whatever items were
        // already added, instead of propagating.
        try {
            Iterator iterator7 = Quick_Access_DataSet.iterator();
            while (true) {
                // The shared item variable must be reset to null when a scan ends without a match.
                // Otherwise the last element scanned would be kept and added as if it had matched.
                if (!iterator7.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator7.next();
                if (((QuickAccessDataSet) item).getClassId() == 7) {
                    break;
                }
            }
            QuickAccessDataSet item7 = (QuickAccessDataSet) item;
            if (item7 != null) {
                newServicesItems.add(item7);
            }
            Iterator iterator3 = Quick_Access_DataSet.iterator();
            while (true) {
                if (!iterator3.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator3.next();
                if (((QuickAccessDataSet) item).getClassId() == 3) {
                    break;
                }
            }
            QuickAccessDataSet item3 = (QuickAccessDataSet) item;
            if (item3 != null) {
                newServicesItems.add(item3);
            }
            Iterator iterator6 = Quick_Access_DataSet.iterator();
            while (true) {
                if (!iterator6.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator6.next();
                if (((QuickAccessDataSet) item).getClassId() == 6) {
                    break;
                }
            }
            QuickAccessDataSet item6 = (QuickAccessDataSet) item;
            if (item6 != null) {
                newServicesItems.add(item6);
            }
            Iterator iterator2 = Quick_Access_DataSet.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator2.next();
                if (((QuickAccessDataSet) item).getClassId() == 2) {
                    break;
                }
            }
            QuickAccessDataSet item2 = (QuickAccessDataSet) item;
            if (item2 != null) {
                newServicesItems.add(item2);
            }
            Iterator iterator5 = Quick_Access_DataSet.iterator();
            while (true) {
                if (!iterator5.hasNext()) {
                    item = null;
                    break;
                }
                item = iterator5.next();
                if (((QuickAccessDataSet) item).getClassId() == 5) {
                    break;
                }
            }
            QuickAccessDataSet item5 = (QuickAccessDataSet) item;
            if (item5 != null) {
                newServicesItems.add(item5);
            }
        } catch (Exception e) {
        }
        return newServicesItems;
    }

    public static final List<CreditQuickAccessDataSet> getCredit_Quick_Access_DataSet() {
        return Credit_Quick_Access_DataSet;
    }

    /**
     * Starts from a fresh copy of all six credit quick-access entries and removes the pair the
     * given type excludes. PURCHASE drops ids 5 and 6, TRANSFER_TO_CARD drops 4 and 5, and
     * CASH_OUT drops 4 and 6. Any other string returns all six. For example, CASH_OUT yields ids
     * 1, 2, 3 and 5. transferTypes must not be null, because its hashCode is taken first.
     */
    public static final List<CreditQuickAccessDataSet> getCreditQuickAccess(String transferTypes) {
        List dataSet = new ArrayList();
        // Removals act only on this copy, so the shared table is left unchanged.
        dataSet.addAll(CollectionsKt.toList(Credit_Quick_Access_DataSet));
        // Each transfer type hides the two quick-access items that don't apply to it
        switch (transferTypes.hashCode()) {
            // The case is chosen by hash and then confirmed with equals, so a different string
            // with the same hash breaks out and returns the full list.
            case -1769016063:
                if (transferTypes.equals("PURCHASE")) {
                    Object firstMatch;
                    Iterator it = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            firstMatch = null;
                            break;
                        }
                        Object element = it.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 5) {
                            firstMatch = element;
                            break;
                        }
                    }
                    // remove matches by equals against an element taken from the same table, so it
                    // removes that entry from the copy. If no entry had the id, firstMatch is
                    // null, and remove(null) removes nothing because the copy holds no nulls.
                    dataSet.remove(firstMatch);
                    Object secondMatch;
                    Iterator it2 = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            secondMatch = null;
                            break;
                        }
                        Object element = it2.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 6) {
                            secondMatch = element;
                            break;
                        }
                    }
                    dataSet.remove(secondMatch);
                    break;
                }
                break;
            case -797070848:
                if (transferTypes.equals("TRANSFER_TO_CARD")) {
                    Object firstMatch;
                    Iterator it = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            firstMatch = null;
                            break;
                        }
                        Object element = it.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 4) {
                            firstMatch = element;
                            break;
                        }
                    }
                    dataSet.remove(firstMatch);
                    Object secondMatch;
                    Iterator it2 = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            secondMatch = null;
                            break;
                        }
                        Object element = it2.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 5) {
                            secondMatch = element;
                            break;
                        }
                    }
                    dataSet.remove(secondMatch);
                    break;
                }
                break;
            case 807994402:
                if (transferTypes.equals("CASH_OUT")) {
                    Object firstMatch;
                    Iterator it = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            firstMatch = null;
                            break;
                        }
                        Object element = it.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 4) {
                            firstMatch = element;
                            break;
                        }
                    }
                    dataSet.remove(firstMatch);
                    Object secondMatch;
                    Iterator it2 = Credit_Quick_Access_DataSet.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            secondMatch = null;
                            break;
                        }
                        Object element = it2.next();
                        if (((CreditQuickAccessDataSet) element).getClassId() == 6) {
                            secondMatch = element;
                            break;
                        }
                    }
                    dataSet.remove(secondMatch);
                    break;
                }
                break;
        }
        return dataSet;
    }

    public static final List<CreditReportType> getCREDIT_REPORT_TYPE_LIST() {
        return CREDIT_REPORT_TYPE_LIST;
    }

    /**
     * Returns the first credit report type whose type string equals type, or null when none
     * matches. For example, "CASH_OUT" gives the entry with ic_data_9.
     */
    public static final CreditReportType getCreditReportType(String type) {
        Iterator it = CREDIT_REPORT_TYPE_LIST.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object element = it.next();
            if (Intrinsics.areEqual(((CreditReportType) element).getType(), type)) {
                return (CreditReportType) element;
            }
        }
    }
}
