/*
 * Shows a Sayad check information screen with a header and a Persian date field. onCreate sets up
 * the activity and inflates the layout, then runs initState, initViews and readIntentBundle in
 * that order. Each of those wraps its work in a try/catch that logs a localized error instead of
 * crashing. Tapping the date field opens a Persian date picker, and onDateSet stores the choice in
 * year, month and day and writes it into the date input as year/month/day. The keyboard callbacks
 * hide the btnSayadCheckInformation button while the soft keyboard is shown.
 */
package ir.velvarex.etc.ui.sayadCheck.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

public final class SayadCheckInformationActivity
extends BaseKeyboardActionsActivity
implements Keyboard, DatePickerDialog.OnDateSetListener {
   /**
    * Created lazily on the first lookup. Maps a view id to its view; filled by
    * _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
    */
   public HashMap _$_findViewCache;
   /**
    * Last date picked, in the Persian calendar. month is one-based (1 to 12), unlike the picker's
    * zero-based month. All three stay 0 until onDateSet runs.
    */
   public int day;
   public int month;
   public int year;

   static {
      new Companion(null);
   }

   /**
    * Does nothing when no lookup has happened yet. After clearing, the next lookup calls
    * findViewById again.
    */
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   /**
    * Calls findViewById only on the first request for an id and reuses the cached view after that.
    * A null result is stored too, but it reads back as null, so a later call tries findViewById
    * again.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         HashMap cache = this._$_findViewCache;
         cache.put(id, view);
      }

      return view;
   }

   /**
    * Puts the button back once the keyboard is hidden; this undoes onKeyboardVisible.
    */
   public void onKeyboardGone() {
      int buttonId = R.id.btnSayadCheckInformation;
      SetButton button = (SetButton)this._$_findCachedViewById(buttonId);
      ExtensionsKt.visible(button);
   }

   public void onKeyboardVisible() {
      int buttonId = R.id.btnSayadCheckInformation;
      SetButton button = (SetButton)this._$_findCachedViewById(buttonId);
      ExtensionsKt.gone(button);
   }

   /**
    * setContentView must run before initViews, because setupHeader finds its views by id in this
    * layout.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityHelper.setupActivity(this);
      this.setContentView(R.layout.activity_sayad_check_information);
      this.initState();
      this.initViews();
      this.readIntentBundle();
   }

   /**
    * All steps share one try block. A failure in an early step skips the later ones; for example,
    * a missing ivPageIcon leaves the title, back button and wallet label unset.
    */
   public final void setupHeader() {
      try {
         ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
         int viewId = R.id.tvPageName;
         SetTextView pageName = (SetTextView)this._$_findCachedViewById(viewId);
         pageName.setText(this.getString(R.string.sayad_check_information_activity_setup_header_label));
         this._$_findCachedViewById(R.id.ivBack).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
               SayadCheckInformationActivity.this.onBackPressed();
            }
         }));
         viewId = R.id.tvWalletDeposit;
         SetTextView walletDeposit = (SetTextView)this._$_findCachedViewById(viewId);
         ActivityHelper.bindWalletDeposit(this, walletDeposit);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_bindToolbar_Exception), e, null, 8, null);
      }

   }

   public final void initState() {
      try {
         this.loadData();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_initial_Exception), e, null, 8, null);
      }

   }

   public final void initViews() {
      try {
         this.setupHeader();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_updateUI_Exception), e, null, 8, null);
      }

   }

   /**
    * Reads the SayadCheckInformationActivity_json string only when the bundle stored under
    * SayadCheckInformationActivity_BUNDLE_KEY exists and contains that key. When the bundle or key
    * is missing, the screen is left as it is.
    */
   public final void readIntentBundle() {
      try {
         if(this.getIntent().getBundleExtra("SayadCheckInformationActivity_BUNDLE_KEY") != null) {
            Bundle bundle = this.getIntent().getBundleExtra("SayadCheckInformationActivity_BUNDLE_KEY");
            if(bundle != null && bundle.containsKey("SayadCheckInformationActivity_json")) {
               bundle.getString("SayadCheckInformationActivity_json");
            }
         }
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_extractIntentData_Exception), e, null, 8, null);
      }

   }

   public final void loadData() {
   }

   /**
    * Only logs the tap at debug level. A failure is logged rather than thrown.
    */
   public final void sayadCheckInformationClicked(View view) {
      try {
         AppLogger.INSTANCE.debug("SayadCheckInformationActivity sayadCheckInformationClicked.");
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_sayadCheckInformationClicked_Exception), e, null, 8, null);
      }

   }

   /**
    * Logs the tap and then opens the picker through showDatePicker.
    */
   public final void sayadCheckDateClicked(View view) {
      try {
         AppLogger.INSTANCE.debug("SayadCheckInformationActivity sayadCheckDateClicked.");
         this.showDatePicker();
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_sayadCheckDateClicked_Exception), e, null, 8, null);
      }

   }

   /**
    * The picker opens on today's Persian date and reports the chosen date back to onDateSet,
    * because this activity is passed as the listener.
    */
   public final void showDatePicker() {
      try {
         PersianCalendar persianCalendar = new PersianCalendar();
         DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener)this, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
         // Limits the year list to 1350 through 1450 in the Persian calendar.
         datePickerDialog.setYearRange(1350, 1450);
         PersianCalendar minDate = new PersianCalendar();
         // Month is zero-based here
         minDate.setPersianDate(1399, 0, 1);
         datePickerDialog.setMinDate(minDate);
         datePickerDialog.show(this.getFragmentManager(), "PersianDatePickerDialog");
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_persianDatePickerShowDialog_Exception), e, null, 8, null);
      }

   }

   /**
    * The picker passes a zero-based month, so one is added both for display and for storage.
    * Example: day 15 of the third month of 1402 arrives as (1402, 2, 15). The field then shows
    * "1402/3/15", and month is stored as 3.
    */
   public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append(year);
         builder.append("/");
         builder.append(monthOfYear + 1);
         builder.append("/");
         builder.append(dayOfMonth);
         String persianDate = builder.toString();
         this.year = year;
         this.month = monthOfYear + 1;
         this.day = dayOfMonth;
         // Receives the one-based month from this.month, not the picker's monthOfYear.
         AppUtils.INSTANCE.jalaliToGregorian(year, this.month, dayOfMonth);
         SetInputViewV2 dateInput = (SetInputViewV2)this._$_findCachedViewById(R.id.setInputViewV2SayadCheckDate);
         dateInput.setText(persianDate);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckInformationActivity_onDateSet_Exception), e, null, 8, null);
      }

   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
