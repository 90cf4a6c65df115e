package ir.velvarex.etc.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.SimorqCard;
import com.google.sgom2.MoreDetailsAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.AnnualTollMoreDetailsReceipt;
import ir.velvarex.etc.model.CitizenshipMoreDetailsReceipt;
import ir.velvarex.etc.model.MoreDetailsData;
import ir.velvarex.etc.model.TarhTraffic;
import ir.velvarex.etc.model.TarhTraficMoreDetailsReceipt;
import ir.velvarex.etc.model.setPlus.Price;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the item rows of one receipt. The receipt arrives as a json string plus a type name, and
 * the type name decides which receipt model parses the json.
 */
public final class InvoiceMoreDetailsActivity extends AppCompatActivity {
    /**
     * Both fields start empty, so loadReceipt shows nothing when the intent does not supply them.
     */
    public String json = "";
    public String classT = "";


    public static final class InvoiceIntentFactory {
        public InvoiceIntentFactory() {
        }

        public InvoiceIntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds an intent that carries the receipt json and its type name inside a bundle.
         */
        public final Intent createIntent(Context context, String json, String classT) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(classT, "classT");

            Bundle bundle = new Bundle();
            bundle.putString("Invoice_More_Details_Activity_JSON", json);
            bundle.putString("Invoice_More_Details_Activity_CLASS_T", classT);
            Intent target = new Intent(context, InvoiceMoreDetailsActivity.class);
            target.putExtra("Invoice_More_Details_Activity_BUNDLE_KEY", bundle);
            return target;
        }
    }

    public static final InvoiceMoreDetailsActivity.InvoiceIntentFactory factory = new InvoiceMoreDetailsActivity.InvoiceIntentFactory(null);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);

        setContentView(R.layout.activity_invoice_more_details);

        // This must run before loadReceipt, which reads the json and classT fields filled here.
        readIntentArgs();
        loadReceipt();
    }

    public final void showHeader(@DrawableRes int resId, String title) {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(resId);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(title);
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InvoiceMoreDetailsActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }


    /**
     * If building or attaching the adapter fails, the error is logged and the list keeps whatever
     * adapter it had.
     */
    public final void showDetails(final List<MoreDetailsData> details) {
        try {

            MoreDetailsAdapter adapter = new MoreDetailsAdapter(this);
            adapter.setItems(details);
            RecyclerView rcvInvoiceMoreDetails = (RecyclerView) _$_findCachedViewById(R.id.rcvInvoiceMoreDetails);
            Intrinsics.checkNotNullExpressionValue(rcvInvoiceMoreDetails, "rcvInvoiceMoreDetails");
            rcvInvoiceMoreDetails.setAdapter(adapter);

        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InvoiceMoreDetailsActivity_showDetails_Exception), e, null, 8, null);
        }

    }

    public final void readIntentArgs() {

        try {

            final Intent intent = getIntent();

            // Without the bundle, json and classT stay at "", and loadReceipt then skips all
            // parsing.
            if (intent.getBundleExtra("Invoice_More_Details_Activity_BUNDLE_KEY") != null) {
                final Bundle bundle = intent.getBundleExtra("Invoice_More_Details_Activity_BUNDLE_KEY");
                if (bundle != null) {

                     // Each key is read only when present. An absent key leaves that field
                     // unchanged.
                     if (bundle.containsKey("Invoice_More_Details_Activity_JSON")) {
                         String json = bundle.getString("Invoice_More_Details_Activity_JSON");
                        Intrinsics.checkNotNull(json);
                        this.json = json;
                    }

                    if (bundle.containsKey("Invoice_More_Details_Activity_CLASS_T")) {
                         String classT = bundle.getString("Invoice_More_Details_Activity_CLASS_T");
                        Intrinsics.checkNotNull(classT);
                        this.classT = classT;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InvoiceMoreDetailsActivity_readIntentArgs_Exception), e, null, 8, null);
        }
    }


      public final void loadReceipt() {

        try {
            // Both values are required. A classT matching none of the three names shows neither a
            // header nor a list. Exceptions from parsing in the show methods are caught below, so
            // malformed json leaves the page empty.
            if(!classT.equals("") && !json.equals("")) {
                if (classT.equals(AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_CitizenshipActivity))) {
                     showCitizenshipReceipt();
                }
                else if (classT.equals(AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_TarhTrafficActivity))) {
                     showTarhTraficReceipt();
                }
                else if (classT.equals(AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_AnnualTollActivity))) {
                     showAnnualTollReceipt();
                }
            }
        } catch (Exception e) {
             AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InvoiceMoreDetailsActivity_loadReceipt_Exception), e, null, 8, null);
        }
    }

    public final void showCitizenshipReceipt() {

        CitizenshipMoreDetailsReceipt receipt = ActivityHelper.fromJson(json, CitizenshipMoreDetailsReceipt.class);
        // The header is set before the report is checked. An empty report still shows the icon and
        // title, but no adapter is attached.
        showHeader(receipt.getResId(), receipt.getText());

        SimorqCard simorqCard = receipt.getCitizenshipReceipt().getSimorqCard();

            Collection report = simorqCard.getReport();
            Intrinsics.checkNotNullExpressionValue(report, "simorqCard.report");
            if (!report.isEmpty()) {
                 List<MoreDetailsData> details = new ArrayList <>();
                Iterable reports = simorqCard.getReport();
                Intrinsics.checkNotNullExpressionValue(reports, "simorqCard.report");
                for (Object item : reports) {
                    SimorqCard.Report reportItem = (SimorqCard.Report) item;
                    Intrinsics.checkNotNullExpressionValue(reportItem, "it");
                    long amount = reportItem.getAmount();
                    String jalaliDate = reportItem.getJalaliDate();
                    Intrinsics.checkNotNullExpressionValue(jalaliDate, "it.jalaliDate");
                    MoreDetailsData data = new MoreDetailsData(amount, jalaliDate);
                    details.add(data);
                }

                showDetails(details);
            }
        }

    public final void showTarhTraficReceipt() {

        TarhTraficMoreDetailsReceipt receipt = ActivityHelper.fromJson(json, TarhTraficMoreDetailsReceipt.class);
        showHeader(receipt.getResId(), receipt.getText());

        List<TarhTraffic> tarhTrafficList = receipt.getSelectedItems();

        if (!tarhTrafficList.isEmpty()) {
            List<MoreDetailsData> details = new ArrayList <>();
            for (TarhTraffic it : tarhTrafficList) {
                // The displayed date comes from the detail's date, converted by AppUtils.INSTANCE.isoDateToPersian. The price
                // is passed as stored.
                String jalaliDate = AppUtils.INSTANCE.isoDateToPersian(it.getDetail().getDate());
                MoreDetailsData data = new MoreDetailsData(it.getDetail().getPrice(), jalaliDate);
                details.add(data);
            }


            showDetails(details);
        }
    }

    public final void showAnnualTollReceipt() {

        AnnualTollMoreDetailsReceipt receipt = ActivityHelper.fromJson(json, AnnualTollMoreDetailsReceipt.class);
        showHeader(receipt.getResId(), receipt.getText());

        List <Price> tarhTrafficList = receipt.getSelectedItems();

        if (!tarhTrafficList.isEmpty()) {


            List<MoreDetailsData> details = new ArrayList <>();
            for (Price it : tarhTrafficList) {
                // Price items carry no date, so every row gets an empty date string.
                String jalaliDate = "";
                MoreDetailsData data = new MoreDetailsData(it.getAmount(), jalaliDate);
                details.add(data);
            }

             showDetails(details);
        }
    }


    public HashMap viewCache;

    /**
     * Looks a view up by id once and caches it for later calls.
     */
    public View _$_findCachedViewById(int id) {
        // The cache map is created on the first lookup. A missing view is stored as null, and
        // because get then returns null again, the lookup is repeated on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
