/*
 * Displays a grid of services and opens the screen chosen from it. A boolean intent extra picks
 * one of two modes: a fixed internet/charge list, or a list of built-in services followed by
 * active menus received from the server. In the second mode a LiveData flag rebuilds that list
 * whenever it turns true. A tap reaches openService as a string resource id for built-in entries,
 * or goes to handleDynamicMenu, which opens a link for server entries. Every step catches its own
 * exceptions and logs them through AppLogger, so a failure leaves the page partly built instead of
 * closing it.
 */
package ir.velvarex.etc.ui.otherservices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.DynamicMenuAdapter;
import com.google.sgom2.SelectableServiceItem;
import com.google.sgom2.ServiceListAdapter2;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.DynamicMenu;
import ir.velvarex.etc.data.DynamicMenuKt;
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllData;
import ir.velvarex.etc.ui.behamrah.BehamrahActivity;
import ir.velvarex.etc.ui.bills.PreviousBillsActivity;
import ir.velvarex.etc.ui.charity.CharityActivity;
import ir.velvarex.etc.ui.citizenship.CitizenshipActivity;
import ir.velvarex.etc.ui.digitalProfile.main.DigitalProfileActivity;
import ir.velvarex.etc.ui.game.GameActivity;
import ir.velvarex.etc.ui.internet.PreviousInternetPackageActivity;
import ir.velvarex.etc.ui.newspaper.NewsPaperActivity;
import ir.velvarex.etc.ui.reminder.ReminderActivity;
import ir.velvarex.etc.ui.simcard.PreviousSimChargePurchaseActivity;
import ir.velvarex.etc.ui.taxi.TaxiPaymentActivity;
import ir.velvarex.etc.ui.webview.InAppWebViewActivity;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are looked up through a lazily created id-to-view cache, and the header, the list and the
 * wallet balance all share the same layout.
 */
public final class OtherServicesActivity extends AppCompatActivity {
    /**
     * Holds the intent factory, so callers never have to write the extra key by hand.
     */
    public static final OtherServicesActivity.Companion Companion = new OtherServicesActivity.Companion();
    /**
     * Created on first lookup; maps a view id to the view it resolved to.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any setup the helper does is in place before the layout
        // is inflated.
        ActivityHelper.setupActivity(this);
        this.setContentView(R.layout.activity_other_services);
        this.setupPage();
    }

    public final void setupPage() {
        // Defaults to false, so an intent without the extra shows the services menu rather than
        // the internet/charge list.
        boolean isChargeInternet = this.getIntent().getBooleanExtra("IS_CHARGE_INTERNET_KEY", false);

        // Any failure that escapes the inner handler is discarded.
        try {
            try {
                if (isChargeInternet) {
                    this.setupHeader(R.drawable.ic_location_service_2, R.string.other_services_activity_setup_page_title);
                    this.setupInternetOrChargeList();
                    this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.other_services_activity_setup_page_message_2));
                } else {
                    // The observer is registered before the list is first built. LiveData delivers
                    // only once the activity is started, so a true flag then causes a second build
                    // after this one.
                    this.observeDynamicMenus();
                    this.setupHeader(R.drawable.ic_other_services, R.string.other_services_activity_setup_page_title_2);
                    this.setupDynamicMenuList();
                    // Sends an analytics event whose key is a string resource chosen by the mode.
                    this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.other_services_activity_setup_page_message));
                }
            } catch (Exception e) {
                // Mask 8 leaves the fourth parameter of logError at its default; every handler in
                // this class logs this way, each with its own message resource.
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_setupPage_Exception), e, null, 8, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fills the shared header: the icon, the title text, a back button that behaves like the
     * system back key, and the wallet balance bound by ActivityHelper.
     */
    public final void setupHeader(@DrawableRes int pageImageRes, @StringRes int pageNameRes) {
        ((ImageView) this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(pageImageRes);
        TextView pageName = (SetTextView) this._$_findCachedViewById(R.id.tvPageName);
        pageName.setText(this.getString(pageNameRes));
        this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OtherServicesActivity.this.onBackPressed();
            }
        });
        SetTextView walletDeposit = (SetTextView) this._$_findCachedViewById(R.id.tvWalletDeposit);
        ActivityHelper.bindWalletDeposit(this, walletDeposit);
    }

    /**
     * Maps a string resource id, the title of a built-in item, to the activity it opens. An id
     * that matches no case does nothing.
     */
    public final void openService(int selectedService) {
        // The shared-element transition uses the wallet row and a transition name read from a
        // string resource. Some cases launch without these options and open with the default
        // animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                (RelativeLayout) this._$_findCachedViewById(R.id.rlWallet), this.getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));
        switch (selectedService) {
            case R.string.bimaran_behamrah:
                this.startActivity(BehamrahActivity.Companion.createIntent(this, ""));
                break;
            case R.string.bill:
                this.startActivity(PreviousBillsActivity.companion.createIntent(this), options.toBundle());
                break;
            case R.string.hamyary:
                this.startActivity(CharityActivity.launcher.createIntent(this), options.toBundle());
                break;
            case R.string.shahrvandi:
                this.startActivity(CitizenshipActivity.Companion.createIntent(this), options.toBundle());
                break;
            case R.string.dijitali:
                this.startActivity(DigitalProfileActivity.Companion.createIntent(this, ""));
                break;
            case R.string.other_services_activity_open_service_item_4:
                this.startActivity(GameActivity.Companion.createIntent(this), options.toBundle());
                break;
            case R.string.internet:
                this.startActivity(PreviousInternetPackageActivity.companion.createIntent(this), options.toBundle());
                break;
            case R.string.charge:
                this.startActivity(PreviousSimChargePurchaseActivity.Companion.createIntent(this), options.toBundle());
                break;
            case R.string.bourse:
                // Opens the in-app web view with a URL kept in string resources, not a dedicated
                // activity.
                this.startActivity(InAppWebViewActivity.companion.createIntent(this, AppUtils.INSTANCE.getString(R.string.bourse_page_url)));
                break;
            case R.string.news_paper_activity_setup_header_title:
                this.startActivity(NewsPaperActivity.Companion.newIntent(this), options.toBundle());
                break;
            case R.string.reminder:
                this.startActivity(ReminderActivity.factory.createIntent(this), options.toBundle());
                break;
            case R.string.taxi_service:
                this.startActivity(TaxiPaymentActivity.Companion.createIntent(this), options.toBundle());
                break;
            default:
                break;
        }
    }

    /**
     * Sends event type 1 with the given key through AnalyticsKt; no dialog is created here. A
     * failure to send is logged and the page carries on.
     */
    public final void showErrorDialog(String key) {
        try {
            // The last two parameters take their default values (mask 24).
            AnalyticsKt.dispatchEvent$default(this, 1, key, null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_showErrorDialog_Exception), e, null, 8, null);
        }
    }

    public final void observeDynamicMenus() {
        try {
            // The Boolean is unboxed when handleAllDynamicMenu is called, and that method returns
            // early unless the value is true.
            DynamicMenuKt.getAllDynamicMenuObserver().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    OtherServicesActivity.this.handleAllDynamicMenu(it);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_onChanged3_Exception), e, null, 8, null);
        }
    }

    /**
     * Items come from Utils' fixed internet/charge data set. A selected item arrives as an Integer
     * title resource and goes straight to openService.
     */
    public final void setupInternetOrChargeList() {
        try {
            ServiceListAdapter2 adapter = new ServiceListAdapter2(this);
            adapter.submitItems(Utils.INSTANCE.createAndReturnInternetOrChargeDataSet());
            adapter.getSelectedItem2().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    OtherServicesActivity.this.openService(it);
                }
            });
            RecyclerView otherServices = (RecyclerView) this._$_findCachedViewById(R.id.rcvOtherServices);
            otherServices.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Replaces the RecyclerView's adapter with a new one each time it is called, so rebuilding
     * after the flag changes drops the old adapter and its observer.
     */
    public final void setupDynamicMenuList() {
        try {
            DynamicMenuAdapter adapter = new DynamicMenuAdapter(this);
            adapter.setItems(this.buildMenuList());
            adapter.getSelectedLiveData().observe(this, new Observer<DynamicMenu>() {
                @Override
                public final void onChanged(DynamicMenu it) {
                    OtherServicesActivity.this.handleDynamicMenu(it);
                }
            });
            RecyclerView otherServices = (RecyclerView) this._$_findCachedViewById(R.id.rcvOtherServices);
            otherServices.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_onChanged2_Exception), e, null, 8, null);
        }
    }

    /**
     * Built-in items come first in data-set order, followed by server menus. For example, 3
     * built-in items and 2 server menus, one of them active, give 4 entries. If anything throws,
     * the whole result is an empty list, so the built-in items are lost as well.
     */
    public final List<DynamicMenu> buildMenuList() {
        List<DynamicMenu> menuList;
        try {
            menuList = new ArrayList<>();
            List<SelectableServiceItem> fixedData = Utils.INSTANCE.createAndReturnOtherServicesDataSet();
            for (SelectableServiceItem it : fixedData) {
                // A built-in entry keeps its title and image resource ids with a null third
                // argument; handleDynamicMenu tells the two kinds apart by whether the title is
                // non-null.
                menuList.add(new DynamicMenu(Integer.valueOf(it.getTitleRes()), Integer.valueOf(it.getImageRes()), null));
            }

            // The count is of all server menus, inactive ones included.
            AppLogger.INSTANCE.debug("allDynamicMenu.size = " + DynamicMenuKt.getAllDynamicMenu().size());
            if (!DynamicMenuKt.getAllDynamicMenu().isEmpty()) {
                // Only active menus received from the server are appended.
                for (DynamicMenu it : DynamicMenuKt.getAllDynamicMenu()) {
                    MacsDynamicMenuGetAllData dynamicMenuData = it.getDynamicMenuData();
                    if (dynamicMenuData != null && dynamicMenuData.isActive()) {
                        menuList.add(it);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_buildMenuList_Exception), e, null, 8, null);
            menuList = new ArrayList<>();
        }
        return menuList;
    }

    /**
     * A non-null title resource takes priority and is passed to openService after unboxing.
     * Otherwise the server data decides: open type 1 loads the link in the in-app web view, 2
     * hands it to an external ACTION_VIEW intent, and any other value is ignored.
     */
    public final void handleDynamicMenu(DynamicMenu dynamicMenu) {
        try {
            AppLogger.INSTANCE.debug("observerDynamicMenuLiveData dynamicMenu = " + dynamicMenu);
            if (dynamicMenu.getTitleRes() != null) {
                Integer titleRes = dynamicMenu.getTitleRes();
                this.openService(titleRes);
            } else if (dynamicMenu.getDynamicMenuData() != null) {
                MacsDynamicMenuGetAllData dynamicMenuData = dynamicMenu.getDynamicMenuData();
                switch (dynamicMenuData.getTypeOpen()) {
                    case 1:
                        this.startActivity(InAppWebViewActivity.companion.createIntent(this, dynamicMenu.getDynamicMenuData().getLink()));
                        break;
                    case 2:
                        // If no installed app can handle the parsed link, startActivity throws and
                        // the catch below only logs it.
                        Uri uri = Uri.parse(dynamicMenu.getDynamicMenuData().getLink());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        this.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_handleDynamicMenu_Exception), e, null, 8, null);
        }
    }

    /**
     * Only a true value triggers a rebuild, so a false value keeps the list that is already shown.
     */
    public final void handleAllDynamicMenu(boolean isAllDynamicMenu) {
        try {
            AppLogger.INSTANCE.debug("OtherServicesActivity observerAllDynamicMenu isAllDynamicMenu = " + isAllDynamicMenu);
            if (!isAllDynamicMenu) {
                return;
            }

            this.setupDynamicMenuList();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OtherServicesActivity_handleAllDynamicMenu_Exception), e, null, 8, null);
        }
    }

    /**
     * A view that is not found is stored as null, and because get then returns null it is looked
     * up again on each call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * Sets the extra that setupPage reads: true shows the internet/charge list, false the
         * services menu.
         */
        public final Intent createIntent(Context context, boolean isChargeOrInternet) {
            return new Intent(context, OtherServicesActivity.class)
                    .putExtra("IS_CHARGE_INTERNET_KEY", isChargeOrInternet);
        }
    }
}
