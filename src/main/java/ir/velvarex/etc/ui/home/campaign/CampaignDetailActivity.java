/*
 * Shows one campaign's details from a JSON string passed in the launching Intent. onCreate sets up
 * the toolbar and a scrollable description, then loadCampaignDetail reads the JSON into
 * detailJson, binds the parsed AccountCampaignPointData to the views and dispatches an analytics
 * event. detailJson is the state these steps share: it stays "" when no JSON arrives, and both
 * binding and tracking skip their work in that case. Launcher.createIntent writes the same bundle
 * and key names that readDetailArguments reads back.
 */
package ir.velvarex.etc.ui.home.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetProgressView;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.AccountCampaignPointData;

import java.util.HashMap;

/**
 * fa:صفحه جزئیات کمپین
 */
public final class CampaignDetailActivity extends AppCompatActivity{
    public static final Launcher Companion = new Launcher(null);
    public HashMap _$_findViewCache;
    /**
     * An empty string means no campaign data; it is replaced only when the intent bundle holds the
     * JSON key with a non-null value.
     */
    public String detailJson = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_campaign_detail);
        bindToolbar();
        setupDescription();
        loadCampaignDetail();
    }

    public final void bindToolbar() {
        Log.d("CampaigndetailActivity", "bindToolbar: ");
        ImageView ivPageIcon = (ImageView) _$_findCachedViewById(R.id.ivPageIcon);
        Intrinsics.checkNotNullExpressionValue(ivPageIcon, "ivPageIcon");
        // This toolbar hides the page icon and title and shows ivSet and the back button.
        ivPageIcon.setVisibility(View.GONE);
        ImageView ivSet = (ImageView) _$_findCachedViewById(R.id.ivSet);
        Intrinsics.checkNotNullExpressionValue(ivSet, "ivSet");
        ivSet.setVisibility(View.VISIBLE);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setVisibility(View.GONE);
        View ivBack = _$_findCachedViewById(R.id.ivBack);
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        ivBack.setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CampaignDetailActivity.this.onBackPressed();
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.ivSet)).setColorFilter(getResources().getColor(R.color.color_campaign_detail_3));
        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    public final void setupDescription() {
        SetTextView tvDescription = (SetTextView) _$_findCachedViewById(R.id.tvDescription);
        Intrinsics.checkNotNullExpressionValue(tvDescription, "tvDescription");
        // ScrollingMovementMethod lets a long description scroll inside the text view's bounds
        // instead of being cut off.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void loadCampaignDetail() {
        // The order matters: readDetailArguments fills detailJson, which the two later calls read.
        // bindCampaignDetails catches its own errors, so a failed bind still lets tracking run; an
        // error in trackCampaignView, which has no catch of its own, is logged here.
        try {
            readDetailArguments();
            bindCampaignDetails();
            trackCampaignView();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CampaignDetailActivity_campaignDetailInitial_Exception), e, null, 8, null);
        }
    }

    public final void readDetailArguments() {
        try {
            // The bundle is fetched twice; the second fetch is the one used, and its null check
            // returns early.
            if (getIntent().getBundleExtra("Campaign_Detail_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("Campaign_Detail_BUNDLE_KEY");
                if (bundleExtra == null) {
                    return;
                }
                if (bundleExtra.containsKey("Campaign_Detail_json")) {
                    String string = bundleExtra.getString("Campaign_Detail_json");
                    // checkNotNull throws if the key exists but holds null; the catch below logs
                    // it and detailJson keeps its previous value.
                    Intrinsics.checkNotNull(string);
                    this.detailJson = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CampaignDetailActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void bindCampaignDetails() {
        if (!Intrinsics.areEqual(this.detailJson, "")) {
            try {
                // trackCampaignView parses the same JSON again on its own; the two methods do not
                // share the parsed object.
                AccountCampaignPointData campaignData = ActivityHelper.fromJson(this.detailJson, AccountCampaignPointData.class);
                // Glide ties the image request to this activity's lifecycle and loads the image
                // URL into ivCampaign asynchronously.
                Glide.with(this).load(campaignData.getImageUrl()).into((ImageView) _$_findCachedViewById(R.id.ivCampaign));
                ((SetTextView) _$_findCachedViewById(R.id.tvCampaignTitle)).setText(campaignData.getCampaignName());
                ((SetTextView) _$_findCachedViewById(R.id.tvCampaignSubtitle)).setText(campaignData.getShortDescription());
                String persianDate = AppUtils.INSTANCE.isoDateToPersian(campaignData.getEndDate());
                // AppUtils converts the ISO end date to the Persian calendar, and a fixed label is
                // put in front of it.
                String endDate = "\u062a\u0627 \u062a\u0627\u0631\u06cc\u062e " + persianDate;
                ((SetTextView) _$_findCachedViewById(R.id.tvDate)).setText(endDate);
                // The counter is point, a fixed separator, then leastPoint; for point 3 and
                // leastPoint 10 the text is "3", the separator, then "10".
                String counter = campaignData.getPoint() + " \u0627\u0632 " + campaignData.getLeastPoint();
                ((SetTextView) _$_findCachedViewById(R.id.tvCampaignAcceptanceCounter)).setText(counter);
                ((SetTextView) _$_findCachedViewById(R.id.tvDescription)).setText(campaignData.getDescription());
                ((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).setMaxProgress((int) campaignData.getLeastPoint());
                ((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).setProgress((int) campaignData.getPoint());
                // The check reads both values back from the view, so what SetProgressView stores
                // decides it: 10 of 10 gives the complete colors for text and bar, 3 of 10 the
                // normal ones.
                if (((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).getProgress() == ((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).getMaxProgress()) {
                    ((SetTextView) _$_findCachedViewById(R.id.tvCampaignAcceptanceCounter)).setTextColor(getResources().getColor(R.color.color_campaign_detail_1));
                    ((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).setProgressCompleteColor();
                } else {
                    ((SetTextView) _$_findCachedViewById(R.id.tvCampaignAcceptanceCounter)).setTextColor(getResources().getColor(R.color.color_campaign_detail_2));
                    ((SetProgressView) _$_findCachedViewById(R.id.setProgressCampaign)).setProgressColor();
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CampaignDetailActivity_updateUI_Exception), e, null, 8, null);
            }
        }
    }

    public final void trackCampaignView() {
        if (!Intrinsics.areEqual(this.detailJson, "")) {
            // This parse has no local try, so a failure propagates to the catch in
            // loadCampaignDetail.
            AccountCampaignPointData accountCampaignPointData = ActivityHelper.fromJson(this.detailJson, AccountCampaignPointData.class);
            HashMap attrs = new HashMap();
            attrs.put("campaignName", accountCampaignPointData.getCampaignName());
            // The attribute map carries only the campaign name, under the key "campaignName".
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.campaign_detail_activity_track_campaign_view_event), attrs, null, 16, null);
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Bundle bundle = new Bundle();
            // These key names must match the ones readDetailArguments looks up, or the screen
            // opens with detailJson left empty.
            bundle.putString("Campaign_Detail_json", json);
            Intent intent = new Intent(context, CampaignDetailActivity.class);
            intent.putExtra("Campaign_Detail_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
