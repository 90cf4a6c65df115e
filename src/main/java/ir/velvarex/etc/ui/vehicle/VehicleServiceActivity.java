/*
 * Shows the user's vehicles in a pager and sends a chosen vehicle to one of four services, chosen
 * by the launch Intent's action. onCreate registers the view model, observes its vehicle list,
 * starts a fetch and then stores the action. Each list emission is split into two shared lists in
 * VehicleFilterStore, class type 10 versus the rest, and updateTabsForAction rebuilds the pager
 * with either one page or two pages plus a swipper. Item clicks record selectedVehicle and
 * selectedType, which the action methods serialize to JSON and hand to the next screen, reached
 * directly from onVehicleSelected or after ChooseVehicleBottomSheet. Views are looked up through a
 * per-activity cache keyed by id.
 */
package ir.velvarex.etc.ui.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.sgom2.VehicleManager;
import com.google.sgom2.VehicleListAdapter;
import com.google.sgom2.AppUtils;
import com.google.sgom2.VehicleFilterStore;
import com.google.sgom2.VehicleListViewModel;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.VehiclePagerAdapter;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.AnalyticsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.ChooseVehicleBottomSheet;
import com.google.sgom2.AppLogger;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetCustomScroller;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.DeepLinksKt;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.ui.annualToll.AnnualTollActivity;
import ir.velvarex.etc.ui.avaarez.AvaarezActivity;
import ir.velvarex.etc.ui.estelaamkhalafi.EstelaamKhalaafiActivity;
import ir.velvarex.etc.ui.tarhtraffic.TarhTrafficActivity;
import ir.velvarex.etc.ui.vehicle.add.AddVehicleActivity;
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleMotoriActivity;
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleSavaariActivity;
import ir.velvarex.etc.utlility.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Listens to three sources: swipper tab selection, clicks on items in the vehicle list, and the
 * service chosen in the bottom sheet.
 */
public final class VehicleServiceActivity extends BaseVehicleServiceActivity implements SetSimpleSwipper.OnItemSelectedListener, VehicleListAdapter.OnVehicleItemClickListener, ChooseVehicleBottomSheet.OnVehicleSelectedListener {
    /**
     * Built through the marker constructor, which just delegates to the no-argument one; callers
     * use launcher.createIntent to start this screen with an action.
     */
    public static final VehicleServiceActivity.Launcher launcher = new VehicleServiceActivity.Launcher(null);
    /**
     * Koin lazy holder; the view model is only created the first time getViewModel reads it, which
     * happens in initVehicleController.
     */
    public final Lazy viewModel$delegate;
    /**
     * Assigned in initVehicleController before the first fetch; deletion clicks are routed through
     * it.
     */
    public VehicleManager vehicleController;
    /**
     * Set to 0 by a motori item click and to 1 by a savaari item click, and passed on to
     * EstelaamKhalaafiActivity; it starts at 1.
     */
    public int selectedType = 1;
    /**
     * One interpolator shared by the swipper animation and the custom pager scroller, so tab and
     * page movement follow the same curve.
     */
    public LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * The launch Intent's action, or null when there is none; it is set at the end of onCreate and
     * read by updateTabsForAction and by the item click handlers.
     */
    public String vehicleAction;
    /**
     * Null until a list item is clicked; every action method requires it to be set.
     */
    public VehicleListByFilterData selectedVehicle;
    /**
     * Created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Kept so setupViewPager can detach the previous listener before attaching a new one; the
     * pager is rebuilt on every list emission.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public VehicleServiceActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Koin resolves VehicleListViewModel for this lifecycle owner with an empty parameter
        // list.
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(VehicleListViewModel.class), null, null, null, parameters);
    }

    public final VehicleListViewModel getViewModel() {
        return (VehicleListViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Static bridge used by the LiveData observer to pass each emitted list into
     * filterVehicleList.
     */
    public static final void dispatchVehicleList(VehicleServiceActivity activity, List list) {
        activity.filterVehicleList(list);
    }

    @Override
    public void onDefaultSelected() {
        Log.d("VehicleServiceActivity", "onStartAddVehicleActivityInMotorCycleMode: ");
        // Opens the add screen with mode 0; onAlternateSelected below differs only in passing 1.
        this.startActivity(AddVehicleActivity.Companion.createIntent(this, 0));
    }

    @Override
    public void onAlternateSelected() {
        Log.d("VehicleServiceActivity", "onStartAddVehicleActivityInVehicleMode: ");
        this.startActivity(AddVehicleActivity.Companion.createIntent(this, 1));
    }

    @Override
    public void onVehicleItemDeletionClicked(VehicleListByFilterData vehicleItem) {
        AppLogger.INSTANCE.debug("onVehicleItemDeletionClicked vehicleItem = " + vehicleItem + " ");
        VehicleManager controller = this.vehicleController;
        // The deactivation is handed to the controller; nothing in this class changes the local
        // lists here.
        controller.deactivateVehicle(vehicleItem);
    }

    @Override
    public void onVehicleItemEditionClicked(VehicleListByFilterData vehicleItem) {
        AppLogger.INSTANCE.debug("onVehicleItemEditionClicked vehicleItem = " + vehicleItem + " ");
        String vehicleItemAsJson = ActivityHelper.toJson(vehicleItem);
        // Class type 10 items open the motori editor; every other type opens the savaari editor
        // with an extra argument of 1, and both receive the item as JSON.
        if (vehicleItem.getVehicleClassTypeId() == 10) {
            this.startActivity(EditVehicleMotoriActivity.IntentFactory.createIntent(this, vehicleItemAsJson));
        } else {
            this.startActivity(EditVehicleSavaariActivity.Launcher.createIntent(this, 1, vehicleItemAsJson));
        }
    }

    @Override
    public void onMotoriItemClicked(VehicleListByFilterData motoriItem) {
        AppLogger.INSTANCE.debug("onMotoriItemClicked motoriItem = " + motoriItem + " ");
        this.selectedVehicle = motoriItem;
        this.selectedType = 0;
        String action = this.vehicleAction;
        // When no action came with the Intent, the user picks a service in the bottom sheet,
        // opened with 0; otherwise the action is handled right away.
        if (action == null) {
            ChooseVehicleBottomSheet chooseVehicleBS = ChooseVehicleBottomSheet.Companion.newInstance(0);
            chooseVehicleBS.show(this.getSupportFragmentManager(), "ChooseVehicleSBShF");
        } else {
            this.handleVehicleAction(action);
        }

    }

    @Override
    public void onSavaariItemClicked(VehicleListByFilterData savaariItem) {
        AppLogger.INSTANCE.debug("onSavaariItemClicked savaariItem = " + savaariItem + " ");
        this.selectedVehicle = savaariItem;
        this.selectedType = 1;
        // Unlike the motori path there is no null check here, so the possibly null action is
        // passed straight to handleVehicleAction.
        this.handleVehicleAction(this.vehicleAction);
    }

    @Override
    public void onKhalaafiAction() {
        try {
            VehicleListByFilterData vehicle = this.selectedVehicle;
            // A prior item click is required; without one, requireNonNull throws, and here the
            // catch below logs the error and no screen is started.
            Objects.requireNonNull(vehicle);
            String vehicleJson = ActivityHelper.toJson(vehicle);
            // Records an analytics event before navigating.
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_on_khalaafi_action_event), null, null, 24, null);
            // selectedType tells the inquiry screen which kind of vehicle the JSON describes; the
            // bundle animates the shared transition view.
            this.startActivity(EstelaamKhalaafiActivity.Companion.createIntent(this, this.selectedType, vehicleJson), this.makeTransitionBundle());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleServiceActivity_onKhalaafiAction_Exception), e, null, 8, null);
        }

    }

    @Override
    public void onAavarezAazaadraahiAction() {
        VehicleListByFilterData vehicle = this.selectedVehicle;
        // Same precondition as onKhalaafiAction, but nothing here catches the exception when no
        // vehicle was selected.
        Objects.requireNonNull(vehicle);
        String vehicleJson = ActivityHelper.toJson(vehicle);
        this.startActivity(AvaarezActivity.Companion.newIntent(this, vehicleJson), this.makeTransitionBundle());
    }

    @Override
    public void onAnnualTollAction() {
        VehicleListByFilterData vehicle = this.selectedVehicle;
        // Requires a selected vehicle, with no catch.
        Objects.requireNonNull(vehicle);
        String vehicleJson = ActivityHelper.toJson(vehicle);
        this.startActivity(AnnualTollActivity.Companion.createIntent(this, vehicleJson), this.makeTransitionBundle());
    }

    @Override
    public void onTrafficPlanAction() {
        VehicleListByFilterData vehicle = this.selectedVehicle;
        // Requires a selected vehicle, with no catch.
        Objects.requireNonNull(vehicle);
        String vehicleJson = ActivityHelper.toJson(vehicle);
        this.startActivity(TarhTrafficActivity.Companion.newInstance(this, vehicleJson), this.makeTransitionBundle());
    }

    @Override
    public void onNoAction() {
        // Same bottom sheet as the motori path, but opened with 1.
        ChooseVehicleBottomSheet chooseVehicleBS = ChooseVehicleBottomSheet.Companion.newInstance(1);
        chooseVehicleBS.show(this.getSupportFragmentManager(), "ChooseVehicleSBShF");
    }

    @Override
    public void onUnknownAction() {
        // Uses the two-page layout with the swipper, like onKhalaafiIntent, so it matches the two
        // pages that setupDefaultTabs builds.
        this.setContentView(R.layout.activity_vehicle_service);
        this.setupToolbar(R.drawable.ic_page_edit_vehicle_savaari, R.string.vehicle_service_activity_on_unknown_action_title);
    }

    /**
     * Builds two pages with the swipper and starts on page 1, then applies a pending deep-link
     * vehicle type once and clears it so later list emissions don't apply it again.
     */
    public final void setupDefaultTabs() throws IllegalAccessException, NoSuchFieldException {
        this.configureSwipper();
        this.setupViewPager(2);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        pager.setCurrentItem(1);
        Integer deepLinkVehicleType = DeepLinksKt.getDeepLinkVehicleType();
        // Deep link 1 keeps page 1 and just clears the flag; deep link 0 moves the swipper to item
        // 1 and the pager to page 0; any other value is left untouched.
        if (deepLinkVehicleType != null && deepLinkVehicleType == 1) {
            DeepLinksKt.setDeepLinkVehicleType(null);
        } else if (deepLinkVehicleType != null && deepLinkVehicleType == 0) {
            ((SetSimpleSwipper) this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
            ViewPager motoriPager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
            motoriPager.setCurrentItem(0);
            DeepLinksKt.setDeepLinkVehicleType(null);
        }

    }

    @Override
    public void onAavarezAazaadraahi() {
        // The single-page layout, matched by setupAvaarezTabs building one page.
        this.setContentView(R.layout.activity_vehicle_service_single);
        this.setupToolbar(R.drawable.ic_data_2, R.string.vehicle_service_activity_on_aavarez_aazaadraahi_title);
    }

    /**
     * One page with no swipper wiring, so page 0 is the only valid index.
     */
    public final void setupAvaarezTabs() throws IllegalAccessException, NoSuchFieldException {
        this.setupViewPager(1);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        pager.setCurrentItem(0);
    }

    @Override
    public void onAnnualTollIntent() {
        // The single-page layout, paired with setupAnnualTollTabs.
        this.setContentView(R.layout.activity_vehicle_service_single);
        this.setupToolbar(R.drawable.ic_data_1, R.string.vehicle_service_activity_on_annual_toll_intent_title);
    }

    /**
     * Same single-page setup as setupAvaarezTabs.
     */
    public final void setupAnnualTollTabs() throws IllegalAccessException, NoSuchFieldException {
        this.setupViewPager(1);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        pager.setCurrentItem(0);
    }

    @Override
    public void onKhalaafiIntent() {
        // The two-page layout, paired with setupKhalaafiTabs.
        this.setContentView(R.layout.activity_vehicle_service);
        this.setupToolbar(R.drawable.ic_data_14, R.string.vehicle_service_activity_on_khalaafi_intent_title);
    }

    /**
     * Same steps as setupDefaultTabs, including the one-time deep-link handling and clearing.
     */
    public final void setupKhalaafiTabs() throws IllegalAccessException, NoSuchFieldException {
        this.configureSwipper();
        this.setupViewPager(2);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        pager.setCurrentItem(1);
        Integer deepLinkVehicleType = DeepLinksKt.getDeepLinkVehicleType();
        if (deepLinkVehicleType != null && deepLinkVehicleType == 1) {
            DeepLinksKt.setDeepLinkVehicleType(null);
        } else if (deepLinkVehicleType != null && deepLinkVehicleType == 0) {
            ((SetSimpleSwipper) this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
            ViewPager motoriPager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
            motoriPager.setCurrentItem(0);
            DeepLinksKt.setDeepLinkVehicleType(null);
        }

    }

    @Override
    public void onTrafficIntent() {
        // The single-page layout, paired with setupTarhTrafficTabs.
        this.setContentView(R.layout.activity_vehicle_service_single);
        this.setupToolbar(R.drawable.ic_data_24, R.string.vehicle_service_activity_on_traffic_plan_intent_title);
    }

    /**
     * Same single-page setup as the other one-page flows.
     */
    public final void setupTarhTrafficTabs() throws IllegalAccessException, NoSuchFieldException {
        this.setupViewPager(1);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        pager.setCurrentItem(0);
    }

    @Override
    public void onVehicleSelected(String clickedItem) {
        Log.d("VehicleServiceActivity", "onChooseVehicleServiceClicked: ");
        // Matches the chosen label against localized strings, so labels must come from the same
        // resources; a label that matches none of them does nothing.
        if (clickedItem.equals(this.getString(R.string.vehicle_operation_estelaam))) {
            this.onKhalaafiAction();
        } else if (clickedItem.equals(this.getString(R.string.vehicle_operation_avaarez))) {
            this.onAavarezAazaadraahiAction();
        } else if (clickedItem.equals(this.getString(R.string.vehicle_operation_annual_toll))) {
            this.onAnnualTollAction();
        } else if (clickedItem.equals(this.getString(R.string.vehicle_operation_traffic_plan))) {
            this.onTrafficPlanAction();
        }

    }

    @Override
    public void onSetSimpleSwipperItemSelected(int item) {
        // Swipper items count from 1 and pages from 0, so item 2 selects page 1; the scroll is
        // animated through the custom scroller.
        Log.d("VehicleServiceActivity", "onSetSimpleSwipperItemSelected: " + item);
        ((ViewPager) this._$_findCachedViewById(R.id.vpgVehicles)).setCurrentItem(item - 1, true);
    }

    public final Bundle makeTransitionBundle() {
        // The view vTransition is shared under the name "transition" for the scene animation into
        // the next screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, this._$_findCachedViewById(R.id.vTransition), "transition");
        return options.toBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the controller and observer are set up before the action is dispatched,
        // and vehicleAction is stored last. LiveData only delivers to observers once the activity
        // is started, after onCreate returns, so updateTabsForAction sees the stored action.
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        this.initVehicleController();
        Intent intent = this.getIntent();
        this.dispatchAction(intent);
        intent = this.getIntent();
        this.vehicleAction = intent.getAction();

    }

    /**
     * Connects swipper clicks back to onSetSimpleSwipperItemSelected and gives its animation a 100
     * ms duration with the shared interpolator.
     */
    public final void configureSwipper() {
        ((SetSimpleSwipper) this._$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
        ((SetSimpleSwipper) this._$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
        ((SetSimpleSwipper) this._$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(this.interpolator);
    }

    /**
     * Called on each vehicle list emission, so every call must leave the pager with one adapter
     * and exactly one page listener.
     */
    public final void setupViewPager(int numberOfFragment) throws IllegalAccessException, NoSuchFieldException {
        // Replace the pager's private scroller so page changes use the shared interpolator
        Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
        // The private ViewPager field mScroller is swapped through reflection; getDeclaredField
        // throws NoSuchFieldException if the field is absent, and the caller's catch logs it.
        scrollerField.setAccessible(true);
        SetCustomScroller scroller = new SetCustomScroller(this, this.interpolator);
        scrollerField.set((ViewPager) this._$_findCachedViewById(R.id.vpgVehicles), scroller);
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Utils utils = Utils.INSTANCE;
        WindowManager windowManager = this.getWindowManager();
        float widthOfScreen = utils.getWidthOfScreen(this, windowManager);
        // A fresh adapter sized to the screen width replaces the old one each time, with one page
        // for single-service actions and two otherwise.
        pager.setAdapter(new VehiclePagerAdapter(fragmentManager, widthOfScreen, numberOfFragment));
        // Removing the old listener before adding the new one keeps repeated rebuilds from
        // stacking up duplicate swipper updates.
        if (this.pageChangeListener != null) {
            pager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Mirrors the mapping the other way: page 0 selects swipper item 1, page 1 selects
            // item 2.
            @Override
            public void onPageSelected(int position) {
                ((SetSimpleSwipper) VehicleServiceActivity.this._$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(position + 1);
            }
        };
        pager.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Needs setContentView to have run first, because the icon, title, back button and wallet
     * views are found in the current layout.
     */
    public final void setupToolbar(@DrawableRes int drawable, @StringRes int title) {
        ((ImageView) this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(drawable);
        SetTextView pageName = (SetTextView) this._$_findCachedViewById(R.id.tvPageName);
        pageName.setText(this.getString(title));
        // The back icon behaves like the system back action.
        this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VehicleServiceActivity.this.onBackPressed();
            }
        });
        SetTextView walletDeposit = (SetTextView) this._$_findCachedViewById(R.id.tvWalletDeposit);
        // The wallet text view is filled by the shared helper.
        ActivityHelper.bindWalletDeposit(this, walletDeposit);
    }

    /**
     * Reads the action again from the Intent instead of using vehicleAction, and passes it with
     * the current page index, 0 or 1, to handleActionSelection.
     */
    public final void addVehicle(View view) {
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        Log.d("VehicleServiceActivity", "addVehicle: " + pager.getCurrentItem());
        Intent intent = this.getIntent();
        String action = intent.getAction();
        ViewPager currentPager = (ViewPager) this._$_findCachedViewById(R.id.vpgVehicles);
        this.handleActionSelection(action, currentPager.getCurrentItem());
    }

    /**
     * Registers the view model in VehicleFilterStore and reads it back through the store, so other
     * code using the store shares this instance.
     */
    public final void initVehicleController() {
        try {
            VehicleFilterStore.setSelectedFilter(this.getViewModel());
            this.vehicleController = new VehicleManager(this);
            VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
            if (viewModel != null) {
                LiveData vehicleList = viewModel.getVehicleList();
                if (vehicleList != null) {
                    // The observer is bound to this activity's lifecycle; each emitted list
                    // rebuilds both filtered lists and the tabs.
                    vehicleList.observe(this, new Observer<List<VehicleListByFilterData>>() {
                        @Override
                        public void onChanged(List<VehicleListByFilterData> it) {
                            VehicleServiceActivity activity = VehicleServiceActivity.this;
                            dispatchVehicleList(activity, it);
                        }
                    });
                }
            }

            VehicleManager controller = this.vehicleController;
            // The fetch starts only after the observer is attached, so its result reaches
            // filterVehicleList. Any failure in this method is logged, not rethrown.
            controller.fetchVehicles();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleServiceActivity_onChanged_Exception), e, null, 8, null);
        }

    }

    /**
     * Rebuilds both shared lists from scratch on each emission, so entries from an earlier list
     * never linger.
     */
    public final void filterVehicleList(List<VehicleListByFilterData> list) {
        try {
            AppLogger.INSTANCE.debug("observerVehicleList list = " + list);
            // Both lists are cleared first. An empty input leaves both empty, and the tabs are
            // still rebuilt.
            if (!VehicleFilterStore.getAllVehicles().isEmpty()) {
                VehicleFilterStore.getAllVehicles().clear();
            }

            if (!VehicleFilterStore.getFilteredVehicles().isEmpty()) {
                VehicleFilterStore.getFilteredVehicles().clear();
            }

            // For example, an item of class type 10 and one of class type 2 put one entry in
            // getAllVehicles and one in getFilteredVehicles.
            if (!list.isEmpty()) {
                // Class type 10 is a motorcycle; everything else goes to the car list
                for (VehicleListByFilterData it : list) {
                    if (it.getVehicleClassTypeId() == 10) {
                        VehicleFilterStore.getAllVehicles().add(it);
                    } else {
                        VehicleFilterStore.getFilteredVehicles().add(it);
                    }
                }
            }

            // Tabs are rebuilt after the lists are filled, so the new adapter sees the current
            // contents.
            this.updateTabsForAction();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleServiceActivity_filterVehicleList_Exception), e, null, 8, null);
        }

    }

    /**
     * Matches the four known action strings; each sends two analytics events, the second carrying
     * the invitation code as "inviter id", then builds its tabs and returns. A null or unmatched
     * action falls through to the default event and the default two-page tabs.
     */
    public final void updateTabsForAction() {
        try {
            AppLogger.INSTANCE.debug("updateUI vehicleAction = " + this.vehicleAction);
            String action = this.vehicleAction;
            // A switch on a null String would throw, hence the guard.
            if (action != null) {
                switch (action) {
                    case "ir.velvarex.etc.ui.vehicle.annual.toll": {
                        AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_update_tabs_for_action_event), null, null, 24, null);
                        HashMap attributesMetrix = new HashMap();
                        attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
                        AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), attributesMetrix, null, 16, null);
                        this.setupAnnualTollTabs();
                        return;
                    }
                    case "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi": {
                        AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_update_tabs_for_action_event_2), null, null, 24, null);
                        HashMap attributesMetrix = new HashMap();
                        attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
                        AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), attributesMetrix, null, 16, null);
                        this.setupAvaarezTabs();
                        return;
                    }
                    case "ir.velvarex.etc.ui.vehicle.khalaafi": {
                        AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_update_tabs_for_action_event_3), null, null, 24, null);
                        HashMap attributesMetrix = new HashMap();
                        attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
                        AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), attributesMetrix, null, 16, null);
                        this.setupKhalaafiTabs();
                        return;
                    }
                    case "ir.velvarex.etc.ui.vehicle.tarhe.traffic": {
                        AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_update_tabs_for_action_event_4), null, null, 24, null);
                        HashMap attributesMetrix = new HashMap();
                        attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
                        AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), attributesMetrix, null, 16, null);
                        this.setupTarhTrafficTabs();
                        return;
                    }
                    default:
                        break;
                }

            }
            // Reached only for a null or unmatched action.
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.vehicle_service_activity_update_tabs_for_action_event_5), null, null, 24, null);
            this.setupDefaultTabs();
        } catch (Exception e) {
            // Reflection and setup failures from the tab methods end here and are only logged.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleServiceActivity_updateTabsForAction_Exception), e, null, 8, null);
        }

    }

    /**
     * Looks up views by id, keeping each result in a map for the lifetime of the activity.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A missing view is stored as null and so is looked up again on the next call.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Builds the start Intent; the action string set here is what onCreate stores and
     * updateTabsForAction switches on.
     */
    public static final class Launcher {
        public final Intent createIntent(Context context, String action) {
            Intent intent = new Intent(context, VehicleServiceActivity.class).setAction(action);
            return intent;
        }

        public Launcher() {
        }

        /**
         * The marker argument is ignored; this constructor simply runs the no-argument one.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
