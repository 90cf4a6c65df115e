/*
 * Shows a bottom sheet of payment gateways and turns the user's pick into a stored gateway and a
 * callback. showPaymentGatewaySheet builds the sheet from a JSON form of the gateway data set and
 * registers this object as its selection listener. onItemSelected then maps the picked item's
 * title resource to a PaymentGateway, saves it through PaymentGatewayStore with the held activity,
 * and passes it to the callback given at construction. Exceptions in either step are logged and
 * not rethrown.
 */
package com.google.sgom2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import ir.velvarex.etc.utlility.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentGatewayHelper implements FilterBottomSheet.SelectionListener {
    //region member variables
    @NonNull public final Activity activity;
    @NonNull public final Function1<PaymentGateway, Unit> onPaymentGatewaySelected;
    //endregion

    static {
        new Companion(null);
    }
    
    //region constructor
    @SuppressWarnings("unchecked")
    public PaymentGatewayHelper(@NonNull Activity activity, @NonNull Function1<? super PaymentGateway,Unit> getPaymentGateway) {
        this.activity = activity;
        // The unchecked cast narrows the callback's wildcard parameter type; the callback is only
        // ever invoked with PaymentGateway values, so the cast holds.
        this.onPaymentGatewaySelected = (Function1<PaymentGateway, Unit>) getPaymentGateway;
    }
    //endregion
    
    //region public methods
    public final void showPaymentGatewaySheet(@NonNull FragmentManager fragmentManager) {
        try {
            AppLogger.INSTANCE.debug("SetPaymentHelperSetServiceBottomSheetPaymentGateway openSelectPaymentGatewayBottomSheetFragment ...");
            // The data set is serialized with Gson, so the sheet receives it as a single JSON
            // string argument.
            FilterBottomSheet fragment = FilterBottomSheet.Companion.newInstance("SetPaymentHelperSetServiceBottomSheetPaymentGateway_HOST_NAME",
                new Gson().toJson(Utils.INSTANCE.createAndReturnPaymentGatewayDataSet()));
            fragment.show(fragmentManager, "SetPaymentHelperSetServiceBottomSheetPaymentGateway_TAG");
            // Without this registration the sheet's selections would not reach onItemSelected.
            fragment.setSelectionListener(this);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PaymentGatewayHelper_showPaymentGatewaySheet_Exception), ex);
        }
    }
    //endregion
    
    //region event listeners
    @Override public void onItemSelected(@NonNull SelectableServiceItem selectedItem) {
        try {
            // Items are told apart by their title string resource id; any id other than these two
            // leaves the stored gateway unchanged and fires no callback.
            switch (selectedItem.getTitleRes()) {
                case R.string.buy_service: {
                    PaymentGatewayStore.setGateway(activity, PaymentGateway.PelvoLor);
                    // The gateway is written to the store before the callback is invoked.
                    onPaymentGatewaySelected.invoke(PaymentGateway.PelvoLor);
                } break;
                
                case R.string.run_application: {
                    PaymentGatewayStore.setGateway(activity, PaymentGateway.MPL);
                    onPaymentGatewaySelected.invoke(PaymentGateway.MPL);
                } break;
                
                default:
                    break;
            }
            
        } catch (Exception ex) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PaymentGatewayHelper_onItemSelected_Exception), ex);
        }
    }
    //endregion
    
    //region companion object
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
    //endregion
}
