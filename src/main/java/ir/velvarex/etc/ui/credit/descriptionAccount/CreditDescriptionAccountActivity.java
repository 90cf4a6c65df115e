/*
 * Shows the details of a customer's default credit account, built from a JSON string passed in
 * through the launching Intent. The nested launcher puts that JSON into an inner Bundle under the
 * same keys that readJsonArgument later reads. onCreate sets up the header, copies the JSON into
 * the json field, and then parseCustomerInfo either fills the screen or shows an alert.
 * populateAccountDetails parses the same JSON again, picks the default account, fills the text
 * views and passes that account to populateAccountList for the RecyclerView rows. Each setup step
 * catches and logs its own exceptions, and all view lookups go through a lazily built id-to-view
 * cache.
 */
package ir.velvarex.etc.ui.credit.descriptionAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CardListAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CreditDescriptionAccountActivity extends AppCompatActivity {
    /**
     * Shared launcher that callers use to build the Intent for this screen; createIntent rejects a
     * null context or json.
     */
    public static final CreditDescriptionAccountLauncher launcher = new CreditDescriptionAccountLauncher(null);
    /**
     * Maps view ids to the views found by _$_findCachedViewById; it stays null until the first
     * lookup creates it.
     */
    public HashMap viewCache;
    /**
     * Starts as the empty string, which parseCustomerInfo treats as "no data", so a launch without
     * the bundle leaves only the header filled in.
     */
    public String json = "";

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_description_account);
        initScreen();
    }

    /**
     * readJsonArgument must run before parseCustomerInfo, because the latter reads the json field
     * the former sets. Each step catches its own exceptions, so a failed header does not stop the
     * account data from loading.
     */
    public final void initScreen() {
        try {
            setupHeader();
            readJsonArgument();
            parseCustomerInfo();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_initializing_description_account_could_not_proceed), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_wallet);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            // Throws if the view is missing from the layout; the catch then logs the error and
            // skips the rest of the header setup, including the back button and wallet deposit.
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.credit_detail));
            // The back arrow in the header behaves the same as the system back action.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditDescriptionAccountActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_setup_header_failed), e, null, 8, null);
        }
    }

    public final void readJsonArgument() {
        try {
            // The value is taken only when the outer bundle under the launcher's key exists and it
            // contains the json key; otherwise json keeps its empty default.
            if (getIntent().getBundleExtra("CreditDescriptionAccountActivity_BUNDLE_KEY") != null) {
                Bundle readBundle = getIntent().getBundleExtra("CreditDescriptionAccountActivity_BUNDLE_KEY");
                if (readBundle != null && readBundle.containsKey("CreditDescriptionAccountActivity_json")) {
                    String string = readBundle.getString("CreditDescriptionAccountActivity_json");
                    // A key that is present but holds null makes this throw; the catch logs the
                    // error and json stays empty.
                    Intrinsics.checkNotNull(string);
                    this.json = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_reading_customer_information_failed), e, null, 8, null);
        }
    }

    public final void parseCustomerInfo() {
        try {
            // An empty json means no argument arrived, so the method returns before any parsing.
            if (Intrinsics.areEqual(this.json, "")) {
                return;
            }
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(this.json, CtmsCustomerInfoData.class);
            // When hasDefault is false, only an alert with a fixed message is shown, and the
            // detail views keep their layout defaults.
            if (customerInfo.getHasDefault()) {
                populateAccountDetails();
            } else {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.success_while_we_could_not_find_any_credit_account_associated_to_your_number), null, null, 24, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_parsing_customer_information_failed), e, null, 8, null);
        }
    }

    public final void populateAccountDetails() {
        Object obj;
        try {
            // The JSON is parsed again here rather than handed over by parseCustomerInfo, so this
            // method depends only on the json field being set.
            CtmsCustomerInfoData ctmsCustomerInfoData = ActivityHelper.fromJson(this.json, CtmsCustomerInfoData.class);
            Iterator<CreditAccountInfo> it = ctmsCustomerInfoData.getAccountInfos().iterator();
            // find the customer's default account
            while (true) {
                // This is a linear search: the first account flagged isDefault wins, and if no
                // account is flagged, obj ends as null.
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((CreditAccountInfo) obj).isDefault()) {
                    break;
                }
            }
            // With no default account this throws, the catch logs the error, and no view is
            // filled, even when hasDefault was true.
            Intrinsics.checkNotNull(obj);
            CreditAccountInfo creditAccountInfo = (CreditAccountInfo) obj;
            // The first and last names are joined with one space, so "A" and "B" give "A B".
            String str = ctmsCustomerInfoData.getFirstName() + ' ' + ctmsCustomerInfoData.getLastName();
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCreditOwnerName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvCreditOwnerName");
            setTextView.setText(str);
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvCreditDescriptionAccountTitle);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvCreditDescriptionAccountTitle");
            setTextView2.setText(creditAccountInfo.getProfileTitle());
            SetTextView setTextView3 = (SetTextView) _$_findCachedViewById(R.id.tvAccountDescription);
            Intrinsics.checkNotNullExpressionValue(setTextView3, "tvAccountDescription");
            setTextView3.setText(creditAccountInfo.getProfileDescriptions());
            // setJustificationMode exists only from API 26, and 1 is inter-word justification; on
            // older versions the description keeps its default alignment.
            if (Build.VERSION.SDK_INT >= 26) {
                SetTextView setTextView4 = (SetTextView) _$_findCachedViewById(R.id.tvAccountDescription);
                Intrinsics.checkNotNullExpressionValue(setTextView4, "tvAccountDescription");
                setTextView4.setJustificationMode(1);
            }
            SetTextView setTextView5 = (SetTextView) _$_findCachedViewById(R.id.tvCreditBalance);
            Intrinsics.checkNotNullExpressionValue(setTextView5, "tvCreditBalance");
            setTextView5.setText(ActivityHelper.formatAmount$default(creditAccountInfo.getAccountBalance(), false, 2, null));
            SetTextView setTextView6 = (SetTextView) _$_findCachedViewById(R.id.tvCreditMaxBalance);
            Intrinsics.checkNotNullExpressionValue(setTextView6, "tvCreditMaxBalance");
            setTextView6.setText(ActivityHelper.formatAmount$default(creditAccountInfo.getMaxCredit(), false, 2, null));
            // The rows are built only after every text view above is filled; an exception earlier
            // in this method skips the list entirely.
            populateAccountList(creditAccountInfo);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.log_tag_populating_account_details_failed), e, null, 8, null);
        }
    }

    /**
     * Builds six label/value rows in a fixed display order, using fixed literal labels and values
     * from the given account. It then shows them through a new CardListAdapter.
     */
    public final void populateAccountList(CreditAccountInfo account) {
        String str;
        try {
            List arrayList = new ArrayList();
            arrayList.add(new Pair("\u0645\u0634\u062e\u0635\u0627\u062a \u062d\u0633\u0627\u0628", account.getContractType()));
            // Only the customer id goes through String.valueOf; the other values are passed on
            // exactly as the getters return them.
            arrayList.add(new Pair("\u0634\u0645\u0627\u0631\u0647 \u0645\u0634\u062a\u0631\u06cc", String.valueOf(account.getCustomerId())));
            arrayList.add(new Pair("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0634\u062a\u0631\u06cc", account.getAccountNumber()));
            arrayList.add(new Pair("\u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u0642\u0631\u0627\u0631\u062f\u0627\u062f", account.getContractSide()));
            // Only the exact string "ACTIVE" shows the enabled label; any other status, including
            // null or "active", shows the disabled label.
            if (Intrinsics.areEqual(account.getStatus(), "ACTIVE")) {
                str = AppUtils.INSTANCE.getString(R.string.enabled);
            } else {
                str = AppUtils.INSTANCE.getString(R.string.disabled);
            }
            arrayList.add(new Pair("\u0648\u0636\u0639\u06cc\u062a \u062d\u0633\u0627\u0628", str));
            arrayList.add(new Pair("\u0646\u0648\u0639 \u062d\u0633\u0627\u0628", account.getAccountType()));
            // A new adapter is created on each call and replaces any adapter already set on the
            // RecyclerView.
            CardListAdapter cardListAdapter = new CardListAdapter(this);
            cardListAdapter.setItems(arrayList);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditDescriptionAccount);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditDescriptionAccount");
            recyclerView.setAdapter(cardListAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.populating_account_list_failed), e, null, 8, null);
        }
    }

    /**
     * Returns the cached view for an id; otherwise it calls findViewById and caches the result. A
     * null result is stored too, but a null hit counts as a miss, so a missing id is looked up
     * again on every call and never stays stale.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Builds the Intent this activity reads; the two key strings must match the ones in
     * readJsonArgument.
     */
    public static final class CreditDescriptionAccountLauncher {
        public CreditDescriptionAccountLauncher() {
        }

        /**
         * This constructor ignores its argument and defers to the no-argument constructor; the
         * static launcher field uses it.
         */
        public CreditDescriptionAccountLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "json");
            Bundle bundle = new Bundle();
            // The JSON goes into an inner Bundle that is stored as an extra, so the activity must
            // read it with getBundleExtra, not getStringExtra.
            bundle.putString("CreditDescriptionAccountActivity_json", str);
            Intent intent = new Intent(context, CreditDescriptionAccountActivity.class);
            intent.putExtra("CreditDescriptionAccountActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
