package ir.velvarex.etc.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.c61;
import com.google.sgom2.h61;
import com.google.sgom2.hu0;
import com.google.sgom2.j31;
import com.google.sgom2.wb1;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

import ir.velvarex.etc.R$id;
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

        public InvoiceIntentFactory(wb1 constructorMarker) {
            this();
        }

        /**
         * Builds an intent that carries the receipt json and its type name inside a bundle.
         */
        public final Intent createIntent(Context context, String json, String classT) {
            zb1.e(context, "context");
            zb1.e(json, "json");
            zb1.e(classT, "classT");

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
        h61.a(this);

        setContentView(2131558496);

        // This must run before loadReceipt, which reads the json and classT fields filled here.
        readIntentArgs();
        loadReceipt();
    }

    public final void showHeader(@DrawableRes int resId, String title) {
        ((ImageView) _$_findCachedViewById(R$id.ivPageIcon)).setImageResource(resId);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R$id.tvPageName);
        zb1.d(tvPageName, "tvPageName");
        tvPageName.setText(title);
        _$_findCachedViewById(R$id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InvoiceMoreDetailsActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R$id.tvWalletDeposit);
        zb1.d(tvWalletDeposit, "tvWalletDeposit");
        h61.l(this, tvWalletDeposit);
    }


    /**
     * If building or attaching the adapter fails, the error is logged and the list keeps whatever
     * adapter it had.
     */
    public final void showDetails(final List<MoreDetailsData> details) {
        try {

            j31 adapter = new j31(this);
            adapter.c(details);
            RecyclerView rcvInvoiceMoreDetails = (RecyclerView) _$_findCachedViewById(R$id.rcvInvoiceMoreDetails);
            zb1.d(rcvInvoiceMoreDetails, "rcvInvoiceMoreDetails");
            rcvInvoiceMoreDetails.setAdapter(adapter);

        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131821562), e, null, 8, null);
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
                        zb1.c(json);
                        this.json = json;
                    }

                    if (bundle.containsKey("Invoice_More_Details_Activity_CLASS_T")) {
                         String classT = bundle.getString("Invoice_More_Details_Activity_CLASS_T");
                        zb1.c(classT);
                        this.classT = classT;
                    }
                }
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131821563), e, null, 8, null);
        }
    }


      public final void loadReceipt() {

        try {
            // Both values are required. A classT matching none of the three names shows neither a
            // header nor a list. Exceptions from parsing in the show methods are caught below, so
            // malformed json leaves the page empty.
            if(!classT.equals("") && !json.equals("")) {
                if (classT.equals(c61.a.E(2131821851))) {
                     showCitizenshipReceipt();
                }
                else if (classT.equals(c61.a.E(2131821860))) {
                     showTarhTraficReceipt();
                }
                else if (classT.equals(c61.a.E(2131821844))) {
                     showAnnualTollReceipt();
                }
            }
        } catch (Exception e) {
             z51.h(z51.b, "", c61.a.E(2131821564), e, null, 8, null);
        }
    }

    public final void showCitizenshipReceipt() {

        CitizenshipMoreDetailsReceipt receipt = (CitizenshipMoreDetailsReceipt) h61.f(json, CitizenshipMoreDetailsReceipt.class);
        // The header is set before the report is checked. An empty report still shows the icon and
        // title, but no adapter is attached.
        showHeader(receipt.getResId(), receipt.getText());

        hu0 simorqCard = receipt.getCitizenshipReceipt().getSimorqCard();

            Collection report = simorqCard.l();
            zb1.d(report, "simorqCard.report");
            if (!report.isEmpty()) {
                 List<MoreDetailsData> details = new ArrayList <>();
                Iterable reports = simorqCard.l();
                zb1.d(reports, "simorqCard.report");
                for (Object item : reports) {
                    hu0.a_2 reportItem = (hu0.a_2) item;
                    zb1.d(reportItem, "it");
                    long amount = reportItem.a();
                    String jalaliDate = reportItem.b();
                    zb1.d(jalaliDate, "it.jalaliDate");
                    MoreDetailsData data = new MoreDetailsData(amount, jalaliDate);
                    details.add(data);
                }

                showDetails(details);
            }
        }

    public final void showTarhTraficReceipt() {

        TarhTraficMoreDetailsReceipt receipt = (TarhTraficMoreDetailsReceipt) h61.f(json, TarhTraficMoreDetailsReceipt.class);
        showHeader(receipt.getResId(), receipt.getText());

        List<TarhTraffic> tarhTrafficList = receipt.getSelectedItems();

        if (!tarhTrafficList.isEmpty()) {
            List<MoreDetailsData> details = new ArrayList <>();
            for (TarhTraffic it : tarhTrafficList) {
                // The displayed date comes from the detail's date, converted by c61.a.h. The price
                // is passed as stored.
                String jalaliDate = c61.a.h(it.getDetail().getDate());
                MoreDetailsData data = new MoreDetailsData(it.getDetail().getPrice(), jalaliDate);
                details.add(data);
            }


            showDetails(details);
        }
    }

    public final void showAnnualTollReceipt() {

        AnnualTollMoreDetailsReceipt receipt = (AnnualTollMoreDetailsReceipt) h61.f(json, AnnualTollMoreDetailsReceipt.class);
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
