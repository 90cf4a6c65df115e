/*
 * Runs a reminder list screen that shows reminders held in shared ReminderHelper state and lets
 * the user sort, filter, open, edit, delete and add them. On creation it registers the view model
 * with ReminderHelper, builds the controller, observes whether reminders exist, sets up the
 * toolbar, swiper and swipe gestures, and then opens a details or addition screen if the launching
 * intent carried reminder JSON. A two-state swiper, or a horizontal fling on the list, sets
 * isAscending, which picks filterActiveReminders or filterInactiveReminders each time the list is
 * redrawn. One bottom sheet serves both filtering and adding, and filterTag tells its callback
 * which of the two actions to take.
 */
package ir.velvarex.etc.ui.reminder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.ReminderAdapter;
import com.google.sgom2.ReminderViewModel;
import com.google.sgom2.ReminderController;
import com.google.sgom2.ReminderHelper;
import com.google.sgom2.ReminderServiceFilterFragment;
import com.google.sgom2.SelectableServiceItem;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.ReminderType;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Acts as the listener for three things: swiper selection, filter bottom-sheet confirmation and
 * gesture callbacks from the detector attached to the reminder list.
 */
public final class ReminderActivity extends AppCompatActivity implements SetSimpleSwipper.OnItemSelectedListener, ReminderServiceFilterFragment.OnItemsSelectedListener, GestureDetector.OnGestureListener {

    /**
     * Shared builder for intents that launch this screen; the nested bundle it writes is what
     * readIntentExtras reads back.
     */
    public static final IntentHelper factory = new IntentHelper(null);
    /**
     * True after swiper item 2 and false after item 1; it chooses filterActiveReminders (true) or
     * filterInactiveReminders (false) whenever the list is redrawn.
     */
    public boolean isAscending = true;
    /**
     * Set by openAddReminder or openFilterReminder just before the bottom sheet opens;
     * onItemsSelected reads it to choose between adding and filtering.
     */
    public String filterTag = "";
    /**
     * An empty string means the launching intent carried no reminder JSON for the details screen;
     * checkReminderDetails tests exactly this.
     */
    public String jsonReminderDB = "";
    /**
     * An empty string means no reminder JSON for the addition screen; checkReminderAddition skips
     * the launch in that case.
     */
    public String jsonReminderAddition = "";
    /**
     * Assigned in initController; any use before that reaches
     * throwUninitializedPropertyAccessException, and the caller's catch block logs it.
     */
    public ReminderController reminderController;
    public GestureDetectorCompat gestureDetector;
    /**
     * Created lazily by _$_findCachedViewById and maps view ids to the views found for them.
     */
    public HashMap cachedViews;
    /**
     * Resolves the ReminderViewModel on its first getValue call, which getAdapterViewModel
     * triggers from initController.
     */
    public final Lazy viewModel$delegate;

    public ReminderActivity() {
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Koin looks the view model up by class with no qualifier key and an empty parameter list.
        viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ReminderViewModel.class), key, null, null, parameters);
    }

    /**
     * Sends the current filterTag and a JSON form of the reminder data set to the fragment; the
     * fragment reports the user's choice back through onItemsSelected.
     */
    public final void openFilterBottomSheet() {
        AppLogger.INSTANCE.debug("ReminderActivity openFilterBottomSheetFragment ...");
        ReminderServiceFilterFragment.Factory factory = ReminderServiceFilterFragment.Factory;
        String str = filterTag;
        String json = new Gson().toJson(Utils.INSTANCE.createAndReturnReminderDataSet());
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(Utils.crea\u2026dReturnReminderDataSet())");
        ReminderServiceFilterFragment newInstance = factory.newInstance(str, json);
        newInstance.show(getSupportFragmentManager(), "ReminderActivity");
    }

    /**
     * Turns the chosen service titles into ReminderType values, then either launches the addition
     * screen or filters the list, depending on filterTag.
     */
    @Override
    public void onItemsSelected(List<SelectableServiceItem> clickedItems, String fromDate, String toDate) {
        Intrinsics.checkParameterIsNotNull(clickedItems, "clickedItems");
        Intrinsics.checkParameterIsNotNull(fromDate, "fromDate");
        Intrinsics.checkParameterIsNotNull(toDate, "toDate");
        try {
            AppLogger.INSTANCE.debug("ReminderActivity onSetServiceFilterConfirmClicked tag = " + filterTag);
            AppLogger.INSTANCE.debug("ReminderActivity onSetServiceFilterConfirmClicked fromDate = " + fromDate);
            AppLogger.INSTANCE.debug("ReminderActivity onSetServiceFilterConfirmClicked toDate = " + toDate);
            AppLogger.INSTANCE.debug("ReminderActivity onSetServiceFilterConfirmClicked clickedItems.isEmpty() = " + clickedItems.isEmpty());
            // Collects one type value per selected item whose title is matched below; an unmatched
            // title adds nothing, so the list can end up shorter than clickedItems.
            List<Integer> arrayList = new ArrayList<>();
            Iterator<SelectableServiceItem> it = clickedItems.iterator();
            while (it.hasNext()) {
                SelectableServiceItem serviceItem = it.next();
                AppLogger.INSTANCE.debug("ReminderActivity onSetServiceFilterConfirmClicked serviceTitle = " + getString(serviceItem.getTitleRes()));
                // the title string resources of the reminder categories
                int titleRes = serviceItem.getTitleRes();
                // The accounting-bill title is tested separately and maps to Marriage; the other
                // five titles are mapped in the switch.
                if (titleRes != R.string.reminder_accounting_bill_service) {
                    switch (titleRes) {
                        case R.string.reminder_car_service:
                            arrayList.add(Integer.valueOf(ReminderType.Birthday.getValue()));
                            break;
                        case R.string.reminder_electric_service:
                            arrayList.add(Integer.valueOf(ReminderType.General.getValue()));
                            break;
                        case R.string.reminder_loan_service:
                            arrayList.add(Integer.valueOf(ReminderType.Cheque.getValue()));
                            break;
                        case R.string.reminder_payment_service:
                            arrayList.add(Integer.valueOf(ReminderType.Medicine.getValue()));
                            break;
                        case R.string.reminder_water_service:
                            arrayList.add(Integer.valueOf(ReminderType.Meeting.getValue()));
                            break;
                    }
                } else {
                    arrayList.add(Integer.valueOf(ReminderType.Marriage.getValue()));
                }
            }
            // The hash test and the equals call together act as a string switch on the tag; the
            // equals call keeps an unrelated string with the same hash from matching. Any other
            // tag, including the initial empty one, does nothing.
            String str = filterTag;
            int hashCode = str.hashCode();
            if (hashCode != 1590627035) {
                if (hashCode == 2138693646 && str.equals("ReminderActivity_add_reminder")) {
                    // Only the first mapped type is used when adding. If no title matched, get(0)
                    // throws IndexOutOfBoundsException, which the catch below logs, and no screen
                    // opens.
                    startActivity(ReminderAdditionActivity.IntentFactory.createIntent(this, ((Number) arrayList.get(0)).intValue()));
                }
            } else if (str.equals("ReminderActivity_filter_reminder")) {
                // The filter handles every mapped type together with the chosen date range.
                filterReminders(arrayList, fromDate, toDate);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_onSetServiceFilterConfirmClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Registers this activity as the swiper's listener and sets a 100 ms accelerate-decelerate
     * animation for its item changes.
     */
    public final void setupSwiper() {
        try {
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_bindSetSimpleSwipper_Exception), e, null, 8, null);
        }
    }

    @Override // ir.velvarex.etc.customview.SetSimpleSwipper.OnItemSelectedListener
    public void onSetSimpleSwipperItemSelected(int item) {
        try {
            AppLogger.INSTANCE.debug("ReminderActivity onSetSimpleSwipperItemSelected item = " + item + " ");
            if (item != 1) {
                if (item == 2) {
                    isAscending = true;
                }
            } else {
                isAscending = false;
            }
            // Reading the field into a local checks it once; before initController has run, the
            // else branch throws and the catch logs it.
            ReminderController reminderController = this.reminderController;
            if (reminderController != null) {
                reminderController.refreshReminders();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reminderController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_onSetSimpleSwipperItemSelected_Exception), e, null, 8, null);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupTouchListener() {
        try {
            // The detector is created here; until then the listener's null check skips forwarding.
            gestureDetector = new GestureDetectorCompat(this, this);
            ((RecyclerView) _$_findCachedViewById(R.id.rcvReminders)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    try {
                        GestureDetectorCompat compat = ReminderActivity.this.gestureDetector;
                        if (compat != null) {
                            compat.onTouchEvent(event);
                        }
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_rcvReminders_setOnTouchListener_Exception), e, null, 8, null);
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still gets
                    // the touch and its own scrolling works.
                    return false;
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_initialGestureDetector_Exception), e, null, 8, null);
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onShowPress(MotionEvent e) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Treats a mostly horizontal fling as a swiper change: the vertical drift must be at most 200
     * pixels and the horizontal travel more than 50. For example, a fling from x=300 to x=200 with
     * 40 pixels of vertical drift has a left distance of 100, so item 1 is chosen and isAscending
     * becomes false. A fling with 250 pixels of vertical drift is ignored whatever its horizontal
     * length.
     */
    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        try {
            AppLogger.INSTANCE.debug("ReminderActivity onFling: motionEvent1.x = " + (motionEvent1 != null ? Float.valueOf(motionEvent1.getX()) : null) + ", motionEvent1.y = " + (motionEvent1 != null ? Float.valueOf(motionEvent1.getY()) : null));
            AppLogger.INSTANCE.debug("ReminderActivity onFling: motionEvent2.x = " + (motionEvent2 != null ? Float.valueOf(motionEvent2.getX()) : null) + ", motionEvent2.y = " + (motionEvent2 != null ? Float.valueOf(motionEvent2.getY()) : null));
            // Either event can be null, so both are checked before any coordinate is compared.
            if (motionEvent1 != null && motionEvent2 != null && Math.abs(motionEvent1.getY() - motionEvent2.getY()) <= ((float) 200)) {
                // A positive start-minus-end value means the finger moved left.
                float it = motionEvent1.getX() - motionEvent2.getX();
                if (it > ((float) 50)) {
                    AppLogger.INSTANCE.debug("ReminderActivity onFling Swipe Left!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
                    // swipItem only moves the swiper, so the selection handler is called directly
                    // to update isAscending and refresh the list.
                    onSetSimpleSwipperItemSelected(1);
                } else if (motionEvent2.getX() - motionEvent1.getX() > ((float) 50)) {
                    AppLogger.INSTANCE.debug("ReminderActivity onFling Swipe Right!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
                    // A right swipe selects item 2, which turns isAscending on.
                    onSetSimpleSwipperItemSelected(2);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_onFling_Exception), e, null, 8, null);
        }
        // Returns true on every path, including ignored and failed flings.
        return true;
    }

    /**
     * The order matters: initController must run before initViews, because initViews selects
     * swiper item 2, which calls refreshReminders on the controller; readIntentExtras must fill
     * the JSON fields before the two check methods read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_reminder);
        initController();
        initViews();
        readIntentExtras();
        checkReminderDetails();
        checkReminderAddition();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            AppLogger.INSTANCE.debug("ReminderActivity onDestroy()...");
            ReminderHelper.getActiveReminderList().clear();
            ReminderHelper.getReminderCache().clear();
            ReminderHelper.setReminderAdapter(null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_onDestroy_Exception), e, null, 8, null);
        }
    }

    /**
     * Sets the page icon and title, makes the back image call onBackPressed, and passes the wallet
     * deposit text view to ActivityHelper to fill.
     */
    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_22);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkExpressionValueIsNotNull(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.reminder_activity_setup_toolbar_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReminderActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkExpressionValueIsNotNull(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    /**
     * The view model is registered before the controller is created and before
     * observeRemindersExist runs, which reads it back from ReminderHelper; if any step throws, the
     * steps after it are skipped and only a log entry remains.
     */
    public final void initController() {
        try {
            // The view model is registered in ReminderUtil before observeRemindersExist runs,
            // since that method reads it back through ReminderHelper.getReminderAdapter.
            ReminderHelper.setReminderAdapter(getAdapterViewModel());
            this.reminderController = new ReminderController(this);
            observeRemindersExist();
            // Sends an analytics event marking that the controller was set up.
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.reminder_activity_init_controller_event), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_reminderInitial_Exception), e, null, 8, null);
        }
    }

    /**
     * Starts the swiper on item 2, so isAscending is true and the first list shown uses
     * filterActiveReminders.
     */
    public final void initViews() {
        try {
            setupToolbar();
            setupSwiper();
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
            onSetSimpleSwipperItemSelected(2);
            setupTouchListener();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_initialUI_Exception), e, null, 8, null);
        }
    }

    /**
     * Copies both JSON extras out of the nested bundle under ReminderActivity_BUNDLE_KEY; a
     * missing bundle or key leaves the matching field empty.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("ReminderActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("ReminderActivity_BUNDLE_KEY");
                if (bundle != null) {
                    Bundle it = bundle;
                    if (it.containsKey("ReminderActivity_json_reminderDB")) {
                        String string = it.getString("ReminderActivity_json_reminderDB");
                        // A key that is present but holds null makes checkNotNull throw; the catch
                        // logs it, and the addition key is then never read.
                        Intrinsics.checkNotNull(string);
                        this.jsonReminderDB = string;
                    }
                    if (it.containsKey("ReminderActivity_json_reminderAddition")) {
                        String string2 = it.getString("ReminderActivity_json_reminderAddition");
                        Intrinsics.checkNotNull(string2);
                        this.jsonReminderAddition = string2;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    /**
     * Opens the details screen straight away when a reminder JSON arrived, so this list stays
     * underneath it in the back stack.
     */
    public final void checkReminderDetails() {
        try {
            AppLogger.INSTANCE.debug("checkJsonReminderDB: jsonReminderDB = " + this.jsonReminderDB);
            if (!Intrinsics.areEqual(this.jsonReminderDB, "")) {
                startActivity(ReminderDetailsActivity.Companion.createIntent(this, this.jsonReminderDB));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_checkJsonReminderDB_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses the incoming JSON into a Reminder, re-serialises it with reminderToJson, and passes
     * the result to the addition screen with the reminder's type. If both extras were set, this
     * screen is started after the details screen.
     */
    public final void checkReminderAddition() {
        try {
            AppLogger.INSTANCE.debug("checkJsonReminderAddition: jsonReminderAddition = " + this.jsonReminderAddition);
            if (!Intrinsics.areEqual(this.jsonReminderAddition, "")) {
                Reminder reminder = ReminderHelper.parseReminderFromString(this.jsonReminderAddition);
                String reminderToJson = ReminderHelper.reminderToJson(reminder);
                startActivity(ReminderAdditionActivity.IntentFactory.createIntentWithJson(this, reminder.getType(), reminderToJson));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_checkJsonReminderAddition_Exception), e, null, 8, null);
        }
    }

    /**
     * Ties handleRemindersExist to the view model's reminders-exist LiveData for this activity's
     * lifecycle, then turns off the view model's refreshing flag. If the view model was never
     * registered, both steps are skipped.
     */
    public final void observeRemindersExist() {
        try {
            ReminderViewModel reminderAdapter = ReminderHelper.getReminderAdapter();
            if (reminderAdapter != null) {
                LiveData remindersExistLiveData = reminderAdapter.getRemindersExistLiveData();
                if (remindersExistLiveData != null) {
                    remindersExistLiveData.observe(this, new Observer<Boolean>() {
                        @Override
                        public final void onChanged(Boolean it) {
                            // The Boolean from the LiveData is unboxed here when it is passed on
                            // as a plain boolean.
                            ReminderActivity.this.handleRemindersExist(it);
                        }
                    });
                }
            }
            ReminderViewModel refreshingAdapter = ReminderHelper.getReminderAdapter();
            if (refreshingAdapter != null) {
                refreshingAdapter.setRefreshing(false);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_observersInitial_Exception), e, null, 8, null);
        }
    }

    /**
     * Click handlers that take a View and do nothing but pass on the call.
     */
    public final void addReminderClicked(View view) {
        openAddReminder();
    }

    public final void filterReminderClicked(View view) {
        openFilterReminder();
    }

    /**
     * filterTag must be set before the sheet opens, because its confirm callback branches on the
     * value held at that moment.
     */
    public final void openAddReminder() {
        try {
            filterTag = "ReminderActivity_add_reminder";
            openFilterBottomSheet();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_addReminder_Exception), e, null, 8, null);
        }
    }

    public final void openFilterReminder() {
        try {
            filterTag = "ReminderActivity_filter_reminder";
            openFilterBottomSheet();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_filterReminder_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds a new adapter for each list shown, sized to the screen width, and routes its item,
     * edit and delete clicks to the matching methods here. The observers are bound to this
     * activity's lifecycle.
     */
    public final void displayReminders(List<ReminderDB> list) {
        try {
            float widthOfScreen = Utils.INSTANCE.getWidthOfScreen(this, getWindowManager());
            ReminderAdapter adapter = new ReminderAdapter(this, widthOfScreen, list);
            adapter.getItemClicks().observe(this, new Observer<ReminderDB>() {
                @Override
                public final void onChanged(ReminderDB it) {
                    ReminderActivity.this.openReminderDetails(it);
                }
            });
            adapter.getEditClicks().observe(this, new Observer<ReminderDB>() {
                @Override
                public final void onChanged(ReminderDB it) {
                    ReminderActivity.this.openReminderEdition(it);
                }
            });
            adapter.getDeleteClicks().observe(this, new Observer<ReminderDB>() {
                @Override
                public final void onChanged(ReminderDB it) {
                    ReminderActivity.this.deleteReminder(it);
                }
            });
            RecyclerView rcvReminders = (RecyclerView) _$_findCachedViewById(R.id.rcvReminders);
            Intrinsics.checkExpressionValueIsNotNull(rcvReminders, "rcvReminders");
            rcvReminders.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_filterReminder_Exception), e, null, 8, null);
        }
    }

    /**
     * Redraws from the full active reminder list when reminders exist; when the value is false,
     * the list currently shown is left as it is.
     */
    public final void handleRemindersExist(boolean isExist) {
        List<ReminderDB> filterActiveReminders;
        try {
            AppLogger.INSTANCE.debug("ReminderActivity observerIsRemindersExist isExist = " + isExist);
            if (isExist) {
                if (this.isAscending) {
                    filterActiveReminders = ReminderHelper.filterActiveReminders(ReminderHelper.getActiveReminderList());
                } else {
                    filterActiveReminders = ReminderHelper.filterInactiveReminders(ReminderHelper.getActiveReminderList());
                }
                displayReminders(filterActiveReminders);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_observerIsRemindersExist_Exception), e, null, 8, null);
        }
    }

    /**
     * Serialises the clicked reminder with ActivityHelper.toJson and opens it in the details
     * screen.
     */
    public final void openReminderDetails(ReminderDB reminderDB) {
        try {
            AppLogger.INSTANCE.debug("ReminderActivity observerOnReminderClickLiveData reminderDB = " + reminderDB);
            String json = ActivityHelper.toJson(reminderDB);
            startActivity(ReminderDetailsActivity.Companion.createIntent(this, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_observerOnReminderClickLiveData_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses the reminder only to read its type, which the edition screen receives together with
     * the JSON of the raw record.
     */
    public final void openReminderEdition(ReminderDB reminderDB) {
        try {
            AppLogger.INSTANCE.debug("ReminderActivity observerOnReminderEditionClickedLiveData reminderDB = " + reminderDB);
            int type = ReminderHelper.parseReminder(reminderDB).getType();
            String json = ActivityHelper.toJson(reminderDB);
            startActivity(ReminderEditionActivity.Companion.createIntent(this, type, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_observerOnReminderEditionClickedLiveData_Exception), e, null, 8, null);
        }
    }

    /**
     * Passes the deletion to the controller with false as its second argument; without a
     * controller the throw below is caught and logged.
     */
    public final void deleteReminder(ReminderDB reminderDB) {
        try {
            AppLogger.INSTANCE.debug("ReminderActivity observerOnReminderDeletionClickedLiveData reminderDB = " + reminderDB);
            ReminderController reminderController = this.reminderController;
            if (reminderController != null) {
                reminderController.deleteReminder(reminderDB, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reminderController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_observerOnReminderDeletionClickedLiveData_Exception), e, null, 8, null);
        }
    }

    /**
     * Rebuilds ReminderHelper's shared cache from the full active list, so each filter starts from
     * every reminder rather than from an earlier filter's result. compareDateStrings is compared
     * with 1, 0 and -1: for example, results of 1 against fromDate and -1 against toDate keep a
     * reminder of a chosen type, while -1 against fromDate drops it.
     */
    public final void filterReminders(List<Integer> types, String fromDate, String toDate) {
        try {
            ReminderHelper.getReminderCache().clear();
            for (ReminderDB reminderDB : ReminderHelper.getActiveReminderList()) {
                Reminder reminder = ReminderHelper.parseReminder(reminderDB);
                int fromDateDif = ReminderHelper.compareDateStrings(reminder.getEventDateTime(), fromDate);
                int toDateDif = ReminderHelper.compareDateStrings(reminder.getEventDateTime(), toDate);
                // keep reminders of the chosen types whose event lies between fromDate and toDate
                if (types.contains(Integer.valueOf(reminder.getType())) && (fromDateDif == 1 || fromDateDif == 0) && (toDateDif == -1 || toDateDif == 0)) {
                    ReminderHelper.getReminderCache().add(reminderDB);
                }
            }
            // The cache is shown through the same ascending choice as the full list, so a later
            // swiper change keeps using the current isAscending.
            refreshFilteredReminders();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_filter_Exception), e, null, 8, null);
        }
    }

    /**
     * Like handleRemindersExist, except that it reads the filtered cache instead of the full
     * active list.
     */
    public final void refreshFilteredReminders() {
        List<ReminderDB> filterActiveReminders;
        try {
            if (this.isAscending) {
                filterActiveReminders = ReminderHelper.filterActiveReminders(ReminderHelper.getReminderCache());
            } else {
                filterActiveReminders = ReminderHelper.filterInactiveReminders(ReminderHelper.getReminderCache());
            }
            displayReminders(filterActiveReminders);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderActivity_showFilterList_Exception), e, null, 8, null);
        }
    }

    /**
     * Every builder returns an explicit intent for this activity; the details and addition
     * builders each put one string into a bundle stored under ReminderActivity_BUNDLE_KEY.
     */
    public static final class IntentHelper {
        public IntentHelper() {
        }

        /**
         * Takes an unused marker and only calls the no-argument constructor; the static factory
         * field uses it.
         */
        public IntentHelper(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ReminderActivity.class);
        }

        /**
         * The key written here is the one readIntentExtras checks before setting jsonReminderDB.
         */
        public final Intent createDetailsIntent(Context context, String jsonReminderDB) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(jsonReminderDB, "jsonReminderDB");
            Bundle bundle = new Bundle();
            Bundle it = bundle;
            it.putString("ReminderActivity_json_reminderDB", jsonReminderDB);
            Intent intent = new Intent(context, ReminderActivity.class);
            intent.putExtra("ReminderActivity_BUNDLE_KEY", bundle);
            return intent;
        }

        /**
         * The key written here fills jsonReminderAddition, which leads checkReminderAddition to
         * open the addition screen.
         */
        public final Intent createAdditionIntent(Context context, String jsonReminderAddition) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(jsonReminderAddition, "jsonReminderAddition");
            Bundle bundle = new Bundle();
            Bundle it = bundle;
            it.putString("ReminderActivity_json_reminderAddition", jsonReminderAddition);
            Intent intent = new Intent(context, ReminderActivity.class);
            intent.putExtra("ReminderActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    /**
     * Gets the view model from the lazy delegate, so Koin resolves it on the first call.
     */
    public final ReminderViewModel getAdapterViewModel() {
        return (ReminderViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Looks each id up with findViewById only once and caches the result by id. A null result is
     * cached as well, but because the cache lookup also returns null, that id is searched again on
     * every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
