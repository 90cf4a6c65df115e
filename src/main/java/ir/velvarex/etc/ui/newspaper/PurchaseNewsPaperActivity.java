/*
 * Shows one newspaper issue, passed in as JSON inside an intent bundle, and runs its purchase.
 * onCreate calls initialize, which builds the controller, reads the JSON into issueJson,
 * subscribes to the download view model's image and receipt LiveData, and sets up the purchase
 * button. A click either buys a free issue at once or opens a pre-invoice sheet whose confirmation
 * leads to startPayment; gateway results come back through onActivityResult and onPaymentData,
 * which finish the purchase in handlePaymentResponse. The paymentType field carries the chosen
 * route between startPayment and that callback, and a receipt posted to the view model opens the
 * receipt screen.
 */
package ir.velvarex.etc.ui.newspaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ApiRequests;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.sgom2.NewsDownloader;
import com.google.sgom2.NewsPaperController;
import com.google.sgom2.NewsPaperViewModel;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.text.StringsKt;
import com.google.sgom2.ActivityHelper;
import com.jsibbold.zoomage.ZoomageView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.model.NewsPaperReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;

import java.io.File;
import java.util.HashMap;

public final class PurchaseNewsPaperActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    /**
     * Single holder for createIntent, reached as PurchaseNewsPaperActivity.Companion.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Issue JSON from the launch intent; stays empty when none was passed, and onPurchaseClicked,
     * onLargeImageDownloaded and updatePurchaseButton then do nothing. Each reader parses it again
     * rather than keeping an IssueData.
     */
    public String issueJson = "";
    /**
     * Created in initialize; every use throws through Intrinsics while it is still null, and the
     * surrounding try catches and logs that.
     */
    public NewsPaperController newsPaperController;
    /**
     * Route chosen in startPayment and read back in onPaymentData: 0 buys without a transaction
     * number, 1 passes the gateway's number, and the initial -1 makes handlePaymentResponse skip
     * buying.
     */
    public int paymentType = -1;
    /**
     * View lookup cache keyed by id, created on first use by _$_findCachedViewById.
     */
    public HashMap cachedViews;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Only delegates; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Nests the JSON inside a bundle stored under the bundle key; readIssueFromIntent reads
         * the same two keys, so both must change together.
         */
        public final Intent createIntent(Context context, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Bundle bundle = new Bundle();
            bundle.putString("PurchaseNewsPaperActivity_json", json);
            Intent intent = new Intent(context, PurchaseNewsPaperActivity.class);
            intent.putExtra("PurchaseNewsPaperActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    @Override // com.google.sgom2.PreInvoiceBottomSheetFragment.PaymentSelectionListener
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
        AppLogger.INSTANCE.debug("PurchaseNewsPaperActivity onPayClicked = " + amount + " , " + setPaymentType);
        startPayment(amount, setPaymentType);
    }

    /**
     * Ewallet buys at once without a gateway. The other two types both open the PelvoLor gateway
     * and differ only in the paymentType they record. Exceptions are logged and not rethrown.
     */
    public final void startPayment(long amount, PaymentType setPaymentType) {
        try {
            switch (setPaymentType) {
                case Ewallet: {
                    // The wallet purchase completes here, so buyIssue gets an empty transaction
                    // number and no gateway result is awaited.
                    this.paymentType = 0;
                    IssueData issueData = ActivityHelper.fromJson(this.issueJson, IssueData.class);
                    NewsPaperController newsPaperController2 = this.newsPaperController;
                    if (newsPaperController2 != null) {
                        newsPaperController2.buyIssue(issueData, this.paymentType, "");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("newsPaperController");
                        throw null;
                    }
                    break;
                }
                case Shaparaki:
                    // Recorded so that handlePaymentResponse later passes the wallet transaction
                    // number from the payment data.
                    this.paymentType = 1;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
                    break;
                case EwalletRemainShaparaki:
                    // Recorded as 0 even though the gateway opens, so the later callback buys with
                    // an empty transaction number, as the wallet route does.
                    this.paymentType = 0;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_payHandler_Exception), e, null, 8, null);
        }
    }

    @Override // com.google.sgom2.PaymentDataListener
    public void onPaymentData(SetPaymentData setPaymentData) {
        // The recorded field, not an argument, selects the route, so startPayment must have run
        // first.
        Intrinsics.checkNotNullParameter(setPaymentData, "response");
        handlePaymentResponse(this.paymentType, setPaymentData);
    }

    /**
     * Finishes a gateway purchase from the recorded route. Example: paymentType 1 calls
     * buyIssue(issue, 1, getEwalletTransactionNumber()); paymentType 0 calls buyIssue(issue, 0,
     * ""); -1 or any other value buys nothing, though issueJson is still parsed and a parse
     * failure is logged.
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("PurchaseNewsPaperActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("PurchaseNewsPaperActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            IssueData issueData = ActivityHelper.fromJson(this.issueJson, IssueData.class);
            if (paymentType == 0) {
                NewsPaperController newsPaperController2 = this.newsPaperController;
                if (newsPaperController2 != null) {
                    newsPaperController2.buyIssue(issueData, paymentType, "");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("newsPaperController");
                    throw null;
                }
            } else if (paymentType == 1) {
                NewsPaperController newsPaperController3 = this.newsPaperController;
                if (newsPaperController3 != null) {
                    newsPaperController3.buyIssue(issueData, paymentType, setPaymentData.getEwalletTransactionNumber());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("newsPaperController");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_observerSetPaymentHandlerResponse_Exception), e, null, 8, null);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; otherwise this activity is passed to
        // PaymentResultHandler as its first two arguments, and the activity is also the
        // PaymentDataListener.
        if (data != null) {
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_purchase_news_paper);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because updatePurchaseButton looks up views from that layout.
        initialize();
    }

    /**
     * Does nothing until issueJson is set. The price decides the route: for example, a price of
     * 5000 opens the pre-invoice sheet, while a price of 0 or below buys at once through
     * submitFreeIssue.
     */
    public final void onPurchaseClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            AppLogger.INSTANCE.debug("onPurchaseClicked json = " + this.issueJson);
            if (!Intrinsics.areEqual(this.issueJson, "")) {
                IssueData issueData = ActivityHelper.fromJson(this.issueJson, IssueData.class);
                if (issueData.getPrice() > 0) {
                    showPreInvoice(issueData);
                } else {
                    submitFreeIssue(issueData);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_onPurchaseClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * The sheet gets a fixed heading, the issue title, its price and an empty last argument; this
     * activity implements the sheet's PaymentSelectionListener, whose onPaymentConfirmed starts
     * the payment.
     */
    public final void showPreInvoice(IssueData issueData) {
        try {
            PreInvoiceBottomSheetFragment.Companion companion = PreInvoiceBottomSheetFragment.Companion;
            String sheetTitle = AppUtils.INSTANCE.getString(R.string.purchase_news_paper_activity_show_pre_invoice_title);
            String title = issueData.getTitle();
            long price = issueData.getPrice();
            PreInvoiceBottomSheetFragment newInstance = PreInvoiceBottomSheetFragment.Companion.newInstance(sheetTitle, title, price, "");
            newInstance.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_purchase_Exception), e, null, 8, null);
        }
    }

    /**
     * Free issues take the same call as the wallet route: type 0 and an empty transaction number.
     */
    public final void submitFreeIssue(IssueData issueData) {
        try {
            NewsPaperController newsPaperController2 = this.newsPaperController;
            if (newsPaperController2 != null) {
                newsPaperController2.buyIssue(issueData, 0, "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("newsPaperController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_freePurchase_Exception), e, null, 8, null);
        }
    }

    /**
     * The steps share one try, so a failure stops the later ones; readIssueFromIntent must come
     * before updatePurchaseButton, which reads issueJson, and the controller must exist before any
     * purchase.
     */
    public final void initialize() {
        try {
            this.newsPaperController = new NewsPaperController(this);
            readIssueFromIntent();
            observeViewModel();
            updatePurchaseButton();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_purchaseNewsPaperInitial_Exception), e, null, 8, null);
        }
    }

    public final void readIssueFromIntent() {
        try {
            // A missing bundle or missing key leaves issueJson empty. A key present with a null
            // value fails checkNotNull, which is caught and logged, also leaving it empty.
            if (getIntent().getBundleExtra("PurchaseNewsPaperActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("PurchaseNewsPaperActivity_BUNDLE_KEY");
                boolean hasJson = true;
                if (bundleExtra == null || !bundleExtra.containsKey("PurchaseNewsPaperActivity_json")) {
                    hasJson = false;
                }
                if (hasJson) {
                    String string = bundleExtra.getString("PurchaseNewsPaperActivity_json");
                    Intrinsics.checkNotNull(string);
                    this.issueJson = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_extractIntentInfo_Exception), e, null, 8, null);
        }
    }

    /**
     * Fetches the view model from NewsDownloader for each step; a null view model or null LiveData
     * skips that step. The observers are tied to this activity's lifecycle, so they stop receiving
     * values once it is destroyed.
     */
    public final void observeViewModel() {
        LiveData<String> largeImageData;
        LiveData<NewsPaperReceipt> receiptData;
        try {
            NewsPaperViewModel downloadListener = NewsDownloader.getDownloadListener();
            if (!(downloadListener == null || (largeImageData = downloadListener.getLargeImageDownloaded()) == null)) {
                largeImageData.observe(this, new Observer<String>() {
                    @Override // androidx.lifecycle.Observer
                    public final void onChanged(String it) {
                        PurchaseNewsPaperActivity purchaseNewsPaperActivity = PurchaseNewsPaperActivity.this;
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        purchaseNewsPaperActivity.onLargeImageDownloaded(it);
                    }
                });
            }
            NewsPaperViewModel downloadListener2 = NewsDownloader.getDownloadListener();
            if (!(downloadListener2 == null || (receiptData = downloadListener2.getPurchaseReceipt()) == null)) {
                receiptData.observe(this, new Observer<NewsPaperReceipt>() {
                    @Override // androidx.lifecycle.Observer
                    public final void onChanged(NewsPaperReceipt it) {
                        PurchaseNewsPaperActivity purchaseNewsPaperActivity = PurchaseNewsPaperActivity.this;
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        purchaseNewsPaperActivity.openReceipt(it);
                    }
                });
            }
            // Set after subscribing; onLargeImageDownloaded treats an empty value as a request to
            // show the cached image.
            NewsPaperViewModel downloadListener3 = NewsDownloader.getDownloadListener();
            if (downloadListener3 != null) {
                downloadListener3.setLargeImageDownloaded("");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_observerInitial_Exception), e, null, 8, null);
        }
    }

    /**
     * Acts only on an empty name or this issue's own image name. Example: issue id 42 gives
     * "l42.jpg", so a value of "l7.jpg" is ignored.
     */
    public final void onLargeImageDownloaded(String it) {
        try {
            AppLogger.INSTANCE.debug("observerLargeImageDownloaded it = " + it);
            if (!Intrinsics.areEqual(this.issueJson, "")) {
                IssueData issueData = ActivityHelper.fromJson(this.issueJson, IssueData.class);
                String imageName = "l" + issueData.getId() + ".jpg";
                // Keeps the part of fileDate before the first "T"; a value without "T" is used
                // whole. The result names the cache folder.
                String date = StringsKt.split(issueData.getFileDate(), new String[]{"T"}, false, 0).get(0);
                // an empty value means no specific image, so the cached one is shown
                if (Intrinsics.areEqual(it, "") || Intrinsics.areEqual(it, imageName)) {
                    showCachedImage(imageName, date);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_observerLargeImageDownloaded_Exception), e, null, 8, null);
        }
    }

    /**
     * The path is <cacheDir>/news-<date>/<imageName>; for example, date d and image l42.jpg give
     * <cacheDir>/news-d/l42.jpg. A missing file or a null decode leaves the current image
     * unchanged.
     */
    public final void showCachedImage(String imageName, String date) {
        Bitmap decodeFile;
        try {
            File cacheDir = getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
            String absolutePath = cacheDir.getAbsolutePath();
            String dirName = "news-" + date;
            String newsDirectory = absolutePath + "/" + dirName;
            StringBuilder sb = new StringBuilder();
            sb.append(newsDirectory);
            sb.append("/");
            sb.append(imageName);
            String filePath = sb.toString();
            if (new File(filePath).exists() && (decodeFile = BitmapFactory.decodeFile(filePath)) != null) {
                ((ZoomageView) _$_findCachedViewById(R.id.ivNewsPaper)).setImageBitmap(decodeFile);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_showImage_Exception), e, null, 8, null);
        }
    }

    public final void updatePurchaseButton() {
        try {
            if (!Intrinsics.areEqual(this.issueJson, "")) {
                IssueData issueData = ActivityHelper.fromJson(this.issueJson, IssueData.class);
                // The button is only ever made visible here, never hidden, so it stays as the
                // layout sets it unless the file types contain 2.
                if (issueData.getAvailableFileTypes().contains(2)) {
                    SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonPurchase);
                    Intrinsics.checkNotNullExpressionValue(setButton, "setButtonPurchase");
                    setButton.setVisibility(View.VISIBLE);
                }
                // The same price test as onPurchaseClicked picks the label, so the label matches
                // the route the click will take.
                if (issueData.getPrice() > 0) {
                    ((SetButton) _$_findCachedViewById(R.id.setButtonPurchase)).setMainString2(AppUtils.INSTANCE.getString(R.string.purchase_news_paper_activity_update_purchase_button_button));
                } else {
                    ((SetButton) _$_findCachedViewById(R.id.setButtonPurchase)).setMainString2(AppUtils.INSTANCE.getString(R.string.purchase_news_paper_activity_update_purchase_button_button_2));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void openReceipt(NewsPaperReceipt newsPaperReceipt) {
        try {
            // The balance refresh is requested before the receipt screen opens. The receipt is
            // serialized to JSON for the intent, with true and a string resource as the other
            // arguments.
            ApiRequests.fetchReportingBalance(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_PurchaseNewsPaperActivity), ActivityHelper.toJson(newsPaperReceipt)));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PurchaseNewsPaperActivity_observerReceipt_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks the id up in the map first and falls back to findViewById, storing the result. A null
     * result is stored too, but a null get triggers a fresh lookup the next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
