/*
 * Shows a screen that lists financial and credit services and sends a tapped entry to another
 * screen. onCreate sets the layout, then initializeScreen fills the header, reads an optional
 * intent bundle and binds a RecyclerView adapter to three fixed service entries. The adapter's
 * selected-item LiveData feeds handleServiceSelection. That method matches the entry's type id and
 * opens the card-to-card or credit screens, and each of those launches closes this activity with
 * finish().
 */
package ir.velvarex.etc.ui.financialAndCreditServices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.collections.CollectionsKt;
import com.google.sgom2.ServiceItem;
import com.google.sgom2.ServicesAdapter;
import com.google.sgom2.TransferTypes;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.cardToCard.main.CardToCardMainActivity;
import ir.velvarex.etc.ui.credit.login.CreditLoginActivity;
import ir.velvarex.etc.ui.credit.registeration.CreditPreRegisterActivity;
import ir.velvarex.etc.ui.digitalProfile.main.DigitalProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class FinancialAndCreditServicesActivity extends AppCompatActivity {
    /**
     * Cache from view id to view, created on first use by _$_findCachedViewById. It lives as long
     * as this activity instance.
     */
    public HashMap _$_findViewCache;

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss. A missing view is
     * stored as null, and get then yields null, so the lookup repeats on every later call for that
     * id.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_financial_and_credit_services);
        // Must follow setContentView, because every step below looks up views in this layout.
        initializeScreen();
    }

    public final void initializeScreen() {
        // Each step catches and logs its own exceptions, so a failing header or bundle read does
        // not stop the adapter from being bound. This outer catch sees only errors that escape
        // them.
        try {
            setupHeader();
            readBundleJson();
            setupOptionalHook();
            setupAdapter();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_initializeScreen_Exception), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_financial_and_credit_services);
            // The view is cast to SetTextView, so the layout must declare tvPageName with that
            // type. Otherwise the cast throws and the rest of the header setup is skipped.
            TextView pageNameTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            pageNameTextView.setText(getString(R.string.financial_and_credit_services_activity_setup_header_label));
            // The back arrow goes through onBackPressed, so it behaves the same as the system back
            // key.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FinancialAndCreditServicesActivity.this.onBackPressed();
                }
            });
            SetTextView walletDepositButton = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDepositButton);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void readBundleJson() {
        try {
            // The bundle is optional: with no bundle, or no json entry in it, nothing happens.
            if (getIntent().getBundleExtra("FinancialAndCreditServicesActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("FinancialAndCreditServicesActivity_BUNDLE_KEY");
                if (bundleExtra != null && bundleExtra.containsKey("FinancialAndCreditServicesActivity_json")) {
                    // A json key mapped to null makes requireNonNull throw. The exception is
                    // logged and screen setup continues.
                    Objects.requireNonNull(bundleExtra.getString("FinancialAndCreditServicesActivity_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_readBundleJson_Exception), e, null, 8, null);
        }
    }

    public final void setupOptionalHook() {
    }

    public final void setupAdapter() {
        try {
            bindFinancialCreditServicesAdapter();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_setupAdapter_Exception), e, null, 8, null);
        }
    }

    public final void bindFinancialCreditServicesAdapter() {
        try {
            AppLogger.INSTANCE.debug("FinancialAndCreditServicesActivity bindFinancialCreditServicesAdapter...");
            List<ServiceItem> services = loadServiceItems();
            // The adapter gets its items before it is attached to the RecyclerView, so the first
            // layout pass already shows every entry.
            ServicesAdapter adapter = new ServicesAdapter(this);
            adapter.setItems(services);
            // Observed with this activity as lifecycle owner, so selections arrive only while it
            // is started, and the observer is removed when the activity is destroyed.
            adapter.getSelectedLiveData().observe(this, new Observer<ServiceItem>() {
                @Override
                public final void onChanged(ServiceItem it) {
                    FinancialAndCreditServicesActivity.this.handleServiceSelection(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvFinancialCreditServices);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_onChanged_Exception), e, null, 8, null);
            // On any failure the RecyclerView is left with no adapter, so it shows an empty list
            // instead of a partly set up one.
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvFinancialCreditServices);
            recyclerView2.setAdapter((RecyclerView.Adapter) null);
        }
    }

    /**
     * Builds three entries in display order from getCardToCard, getCardToTicketTofan and
     * getValidation, each copying type id, title and icon. If building them throws, an empty list
     * is returned so the adapter still receives a non-null list.
     */
    public final List<ServiceItem> loadServiceItems() {
        List<ServiceItem> serviceItems;
        try {
            serviceItems = CollectionsKt.listOf(new ServiceItem[]{new ServiceItem(TransferTypes.getCardToCard().getType(), TransferTypes.getCardToCard().getTitle(), TransferTypes.getCardToCard().getIcon()), new ServiceItem(TransferTypes.getCardToTicketTofan().getType(), TransferTypes.getCardToTicketTofan().getTitle(), TransferTypes.getCardToTicketTofan().getIcon()), new ServiceItem(TransferTypes.getValidation().getType(), TransferTypes.getValidation().getTitle(), TransferTypes.getValidation().getIcon())});
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_loadServiceItems_Exception), e, null, 8, null);
            serviceItems = new ArrayList<>();
        }
        return serviceItems;
    }

    /**
     * serviceTitle is passed to getString, so it holds a string resource id. Types are compared in
     * branch order and the first match wins. A type matching none of the three does nothing.
     */
    public final void handleServiceSelection(ServiceItem serviceItem) {
        try {
            AppLogger.INSTANCE.debug("observerItemSelectedLiveData serviceTitle = " + AppUtils.INSTANCE.getString(serviceItem.getServiceTitle()));
            int type = serviceItem.getServiceType();
            if (type == TransferTypes.getCardToCard().getType()) {
                openCardToCard();
            } else if (type == TransferTypes.getCardToTicketTofan().getType()) {
                openCreditFlow();
            } else if (type == TransferTypes.getValidation().getType()) {
                openCardToCard();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_handleServiceSelection_Exception), e, null, 8, null);
        }
    }

    public final void openCreditFlow() {
        try {
            // The stored registration flag picks the entry point: registered users go to credit
            // login, all others to pre-registration.
            if (G.Companion.getPreferenceHelper().isCreditRegister()) {
                startActivity(CreditLoginActivity.Companion.createIntent(this));
            } else {
                startActivity(CreditPreRegisterActivity.companion.newIntent(this));
            }
            // finish() runs after either launch, so pressing back on the next screen does not
            // return here.
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_openCreditFlow_Exception), e, null, 8, null);
        }
    }

    public final void openCardToCard() {
        try {
            // The message dialog is shown before the card-to-card screen starts, and that screen
            // is given an empty string argument.
            showMessageDialog();
            startActivity(CardToCardMainActivity.Companion.createIntent(this, ""));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_openCardToCard_Exception), e, null, 8, null);
        }
    }

    /**
     * Takes a View so it matches a click-handler signature, but the view is never read. Opens the
     * digital profile screen with an empty argument and closes this one.
     */
    public final void digitalProfileClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("FinancialAndCreditServicesActivity digitalProfileClicked...");
            startActivity(DigitalProfileActivity.Companion.createIntent(this, ""));
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_digitalProfileClicked_Exception), e, null, 8, null);
        }
    }

    public final void showMessageDialog() {
        try {
            AppLogger.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.financial_and_credit_services_activity_show_message_dialog_message));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FinancialAndCreditServicesActivity_showMessageDialog_Exception), e, null, 8, null);
        }
    }
}
