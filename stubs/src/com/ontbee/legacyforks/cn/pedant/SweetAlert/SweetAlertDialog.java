// Stand-in for the SweetAlert dialog fork com.ontbee.legacyforks (cn.pedant.SweetAlert.SweetAlertDialog),
// which no registry serves. A thin stand-in: the served library com.github.f0ris.sweetalert:library
// (package cn.pedant.SweetAlert, same members) does all the work; this class only gives it the
// package, constants and listener type the app's callers name.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {
    public static final int NORMAL_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.NORMAL_TYPE;
    public static final int ERROR_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
    public static final int SUCCESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE;
    public static final int WARNING_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE;
    public static final int CUSTOM_IMAGE_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.CUSTOM_IMAGE_TYPE;
    public static final int PROGRESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE;

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    /**
     * The click listener as the callers write it, with this package's dialog type. It is also the
     * served library's listener, so it goes to the inherited setConfirmClickListener /
     * setCancelClickListener unchanged (lambdas convert to the library's listener directly).
     */
    public interface OnSweetClickListener extends cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);

        @Override
        default void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
            onClick((SweetAlertDialog) sweetAlertDialog);
        }
    }
}
