package com.google.sgom2;

import ir.velvarex.etc.data.BillType;
import ir.velvarex.etc.data.DataBillKt;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bill screens' shared state: the saved bills last fetched and the view model the
 * saved-bills screen registered, so the addition screen and the inquiry presenter reach the same one.
 */
public final class BillCache {
    private static final List<UserBillGetAllData> bills = new ArrayList<>();
    private static UserBillsViewModel viewModel;

    public static List<UserBillGetAllData> getBills() {
        return bills;
    }

    public static UserBillsViewModel getViewModel() {
        return viewModel;
    }

    public static void setViewModel(UserBillsViewModel model) {
        viewModel = model;
    }

    /** The bill type's name for its type id (the bill id's second-to-last digit), "" when unknown. */
    public static String getTitle(int billTypeId) {
        for (BillType type : DataBillKt.getBILL_TYPES()) {
            if (type.getBillTypeId() == billTypeId) {
                return type.getBillTypeName();
            }
        }
        return "";
    }
}
