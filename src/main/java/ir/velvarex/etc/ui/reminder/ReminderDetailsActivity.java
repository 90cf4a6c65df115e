/*
 * Shows one reminder that arrives as a JSON string, and lets the user edit or delete it. onCreate
 * calls init, which creates the ReminderController, sets up the toolbar, copies the JSON from the
 * launching intent into reminderJson, and then binds the reminder to the views. reminderJson is
 * the state these methods share: bindReminder, openEditor and deleteReminder each parse it again
 * into a ReminderDB, and each does nothing while it still holds the empty default.
 * Companion.createIntent writes the same bundle and key names that readIntentJson reads, so the
 * two must change together. Each step catches and logs its own exceptions, so a failure in one
 * step does not skip the later steps of init.
 */
package ir.velvarex.etc.ui.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ReminderController;
import com.google.sgom2.ReminderHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.ReminderTypes;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.DateDifference;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;

import java.util.HashMap;
import java.util.Iterator;

public final class ReminderDetailsActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Only deleteReminder uses this, and it stays null until init assigns it.
     */
    public ReminderController reminderController;
    /**
     * Maps a view id to the view found for it, and is created on first use by
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * The empty string means no reminder was received, and every action method checks for it
     * before parsing.
     */
    public String reminderJson = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_reminder_details);
        // init has to run after setContentView, because each view lookup searches the inflated
        // layout. Before inflation the lookups return null and the null checks throw.
        init();
    }

    /**
     * Fills the shared toolbar with the icon, the title, the wallet deposit text and a back arrow
     * that acts like the system Back. If a step throws, the exception is logged and the toolbar
     * keeps whatever was set before it.
     */
    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_22);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.reminder_activity_setup_toolbar_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReminderDetailsActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    /**
     * The order matters. readIntentJson must run before bindReminder, or bindReminder sees an
     * empty reminderJson and binds nothing. If the controller constructor throws, none of the
     * three later steps run.
     */
    public final void init() {
        try {
            this.reminderController = new ReminderController(this);
            setupViews();
            readIntentJson();
            bindReminder();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_reminderDetailsInitial_Exception), e, null, 8, null);
        }
    }

    public final void readIntentJson() {
        try {
            // The bundle and the key must both be present, or reminderJson stays empty and the
            // screen keeps the layout's default texts.
            if (getIntent().getBundleExtra("ReminderDetailsActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("ReminderDetailsActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("ReminderDetailsActivity_json")) {
                    String string = bundle.getString("ReminderDetailsActivity_json");
                    // If the key exists but holds null, this throws, the catch below logs it, and
                    // reminderJson stays empty.
                    Intrinsics.checkNotNull(string);
                    this.reminderJson = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void editReminderClicked(View view) {
        openEditor();
    }

    public final void deleteReminderClicked(View view) {
        deleteReminder();
    }

    /**
     * Parses the JSON only to learn the reminder type, then hands the unchanged JSON string to
     * ReminderEditionActivity. finish() removes this screen, so leaving the editor does not return
     * to details that may now be out of date.
     */
    public final void openEditor() {
        try {
            if (!Intrinsics.areEqual(this.reminderJson, "")) {
                ReminderDB reminderDB = ActivityHelper.fromJson(this.reminderJson, ReminderDB.class);
                Reminder parseReminder = ReminderHelper.parseReminder(reminderDB);
                startActivity(ReminderEditionActivity.Companion.createIntent(this, parseReminder.getType(), this.reminderJson));
                finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_editReminder_Exception), e, null, 8, null);
        }
    }

    /**
     * Deletes through the controller, passing true as the second argument. This screen is neither
     * refreshed nor finished afterwards, so it keeps showing the deleted reminder.
     */
    public final void deleteReminder() {
        try {
            if (!Intrinsics.areEqual(this.reminderJson, "")) {
                ReminderDB reminderDB = ActivityHelper.fromJson(this.reminderJson, ReminderDB.class);
                ReminderController reminderController = this.reminderController;
                if (reminderController != null) {
                    reminderController.deleteReminder(reminderDB, true);
                } else {
                    // This is reached only when init failed before assigning the controller. The
                    // exception it throws is logged by the catch below.
                    Intrinsics.throwUninitializedPropertyAccessException("reminderController");
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_deleteReminder_Exception), e, null, 8, null);
        }
    }

    /**
     * Parses reminderJson once and fills in the name, type, icon, remaining time, background, date
     * and description, in that order. A throw at any point leaves the fields already set as they
     * are and the rest at layout defaults.
     */
    public final void bindReminder() {
        try {
            if (!Intrinsics.areEqual(this.reminderJson, "")) {
                ReminderDB reminderDB = ActivityHelper.fromJson(this.reminderJson, ReminderDB.class);
                Reminder parseReminder = ReminderHelper.parseReminder(reminderDB);
                ReminderTypes findReminderType = ReminderHelper.findReminderType(parseReminder);
                ReminderClaim reminderClaim;
                Iterator it = parseReminder.getClaims().iterator();
                // First claim whose type is "claim1"
                do {
                    if (!it.hasNext()) {
                        // When no claim matches, the loop ends with null and the check below
                        // throws. The name and every field after it then stay unbound.
                        reminderClaim = null;
                        break;
                    }
                    reminderClaim = (ReminderClaim) it.next();
                } while (!Intrinsics.areEqual(reminderClaim.getClaimType(), "claim1"));
                Intrinsics.checkNotNull(reminderClaim);
                SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvReminderName);
                Intrinsics.checkNotNullExpressionValue(setTextView, "tvReminderName");
                setTextView.setText(reminderClaim.getClaimValue());
                // When the type lookup returns null, the type label keeps its layout text. The
                // icon and remaining-time blocks below handle null the same way.
                if (findReminderType != null) {
                    SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvReminderType);
                    Intrinsics.checkNotNullExpressionValue(setTextView2, "tvReminderType");
                    setTextView2.setText(AppUtils.INSTANCE.getString(findReminderType.getNameId()));
                }
                Integer reminderIconRes = ReminderHelper.getReminderIconRes(parseReminder.getType());
                if (reminderIconRes != null) {
                    ((ImageView) _$_findCachedViewById(R.id.ivReminder)).setImageDrawable(AppUtils.INSTANCE.getDrawableById(this, reminderIconRes.intValue()));
                }
                DateDifference remainingTime = ReminderHelper.getRemainingTime(reminderDB);
                if (remainingTime != null) {
                    SetTextView setTextView3 = (SetTextView) _$_findCachedViewById(R.id.tvReminderDay);
                    Intrinsics.checkNotNullExpressionValue(setTextView3, "tvReminderDay");
                    // Day, hour and minute are written to three separate labels straight from the
                    // DateDifference getters.
                    setTextView3.setText(remainingTime.getDay());
                    setTextView3 = (SetTextView) _$_findCachedViewById(R.id.tvReminderHour);
                    Intrinsics.checkNotNullExpressionValue(setTextView3, "tvReminderHour");
                    setTextView3.setText(remainingTime.getHour());
                    setTextView3 = (SetTextView) _$_findCachedViewById(R.id.tvReminderMinute);
                    Intrinsics.checkNotNullExpressionValue(setTextView3, "tvReminderMinute");
                    setTextView3.setText(remainingTime.getMinute());
                }
                // Background depends on how many hours remain
                if (ReminderHelper.checkReminderActive(reminderDB).getFirst().booleanValue()) {
                    // Hour ranges: null is treated like an inactive reminder; 24 or more, 6 to 23,
                    // and below 6 (negatives included) each get their own background. Examples: 30
                    // maps to R.drawable.bg_reminder_1, 10 to R.drawable.bg_reminder_3, 3 to R.drawable.bg_reminder_4.
                    Integer remainingHours = ReminderHelper.getRemainingHours(reminderDB);
                    if (remainingHours == null) {
                        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llReminderData);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "llReminderData");
                        linearLayout.setBackground(AppUtils.INSTANCE.getDrawableById(this, R.drawable.bg_reminder_2));
                    } else if (remainingHours.intValue() >= 24) {
                        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llReminderData);
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "llReminderData");
                        linearLayout2.setBackground(AppUtils.INSTANCE.getDrawableById(this, R.drawable.bg_reminder_1));
                    } else if (6 <= remainingHours.intValue() && 23 >= remainingHours.intValue()) {
                        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llReminderData);
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "llReminderData");
                        linearLayout3.setBackground(AppUtils.INSTANCE.getDrawableById(this, R.drawable.bg_reminder_3));
                    } else if (remainingHours.intValue() < 6) {
                        LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.llReminderData);
                        Intrinsics.checkNotNullExpressionValue(linearLayout4, "llReminderData");
                        linearLayout4.setBackground(AppUtils.INSTANCE.getDrawableById(this, R.drawable.bg_reminder_4));
                    }
                } else {
                    LinearLayout linearLayout5 = (LinearLayout) _$_findCachedViewById(R.id.llReminderData);
                    Intrinsics.checkNotNullExpressionValue(linearLayout5, "llReminderData");
                    linearLayout5.setBackground(AppUtils.INSTANCE.getDrawableById(this, R.drawable.bg_reminder_2));
                }
                // The date and description are bound whatever the remaining-time and background
                // steps found, since only an exception can skip them.
                SetTextView setTextView4 = (SetTextView) _$_findCachedViewById(R.id.tvReminderDate);
                Intrinsics.checkNotNullExpressionValue(setTextView4, "tvReminderDate");
                setTextView4.setText(ReminderHelper.formatPersianDate(parseReminder.getEventDateTime()));
                setTextView4 = (SetTextView) _$_findCachedViewById(R.id.tvReminderComment);
                Intrinsics.checkNotNullExpressionValue(setTextView4, "tvReminderComment");
                setTextView4.setText(parseReminder.getDescription());
                ((SetTextView) _$_findCachedViewById(R.id.tvReminderComment)).setMovementMethod(new ScrollingMovementMethod());
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReminderDetailsActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks up a view by id and caches the result. The first call for an id runs findViewById.
     * Later calls return the cached view, except when the stored value is null, in which case the
     * search runs again. For example, two lookups of tvReminderName search the layout once.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds the intent that readIntentJson reads, with the JSON stored under
         * ReminderDetailsActivity_json inside a bundle extra keyed
         * ReminderDetailsActivity_BUNDLE_KEY. A null context or null JSON throws before anything
         * is built.
         */
        public final Intent createIntent(Context context, String reminderJson) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(reminderJson, "json");
            Bundle bundle = new Bundle();
            bundle.putString("ReminderDetailsActivity_json", reminderJson);
            Intent intent = new Intent(context, ReminderDetailsActivity.class);
            intent.putExtra("ReminderDetailsActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

}
