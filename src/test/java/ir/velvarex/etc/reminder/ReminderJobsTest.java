/*
 * Exercises the app's menu jobs under Robolectric: reminders (added through the form's Persian
 * pickers, listed, edited, deleted, alarmed and notified), the message inbox, profile editing,
 * invite-code sharing, the campaign tab, the about screen and the account authenticator, then
 * checks ReminderHelper rules directly. signIn gives each test a new phone number with its token
 * registered on the server and clears the alarm scheduler's kept AlarmManager. Screens are reached
 * by clicking an entry on MainActivity and reading the next started intent. Answers from the
 * server are read from the latest showing SetDialog, and saved reminders are read back from
 * ObjectBox.
 */
package ir.velvarex.etc.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.Authenticator;
import com.google.sgom2.ListBottomSheetFragment;
import com.google.sgom2.NotificationHelper;
import com.google.sgom2.DialogModel;
import com.google.sgom2.ReminderAdapter;
import com.google.sgom2.ReminderAlarmScheduler;
import com.google.sgom2.ReminderHelper;
import com.google.sgom2.SetDialog;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.account.AuthenticatorService;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetProgressView;
import ir.velvarex.etc.data.ReminderRepeatType;
import ir.velvarex.etc.data.ReminderType;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;
import ir.velvarex.etc.model.setPlus.AccountCampaignPointResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.aboutus.AboutUsActivity;
import ir.velvarex.etc.ui.home.MainActivity;
import ir.velvarex.etc.ui.intro.IntroActivity;
import ir.velvarex.etc.ui.home.campaign.CampaignDetailActivity;
import ir.velvarex.etc.ui.messages.MessagesActivity;
import ir.velvarex.etc.ui.notification.NotificationActivity;
import ir.velvarex.etc.ui.profile.ProfileActivity;
import ir.velvarex.etc.ui.reminder.ReminderActivity;
import ir.velvarex.etc.ui.reminder.ReminderAdditionActivity;
import ir.velvarex.etc.ui.reminder.ReminderDetailsActivity;
import ir.velvarex.etc.ui.reminder.ReminderEditionActivity;
import ir.velvarex.etc.ui.share.ShareActivity;
import ir.velvarex.etc.ui.webview.InAppWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** The jobs of the menu (reminders, inbox, profile, invite and points, about, account), then their rules. */
public class ReminderJobsTest extends AppTest {
    /**
     * Shared by all tests in the class and incremented before use, so the first test signs in as
     * 09350000001 and the second as 09350000002.
     */
    static int users = 0;
    /**
     * The current test's number; it is the token's owner on the server and is expected on the
     * profile screen.
     */
    String phone;

    /** A signed-in user: the token the login would keep, known to the stand-in server. */
    @Before
    public void signIn() throws Exception {
        phone = String.format("0935%07d", ++users);
        // Maps the token to this phone so the server ties the app's requests to this user.
        server.accessTokens.put("token-" + phone, phone);
        G.preferenceHelper.setAccessToken("token-" + phone);
        // An empty invitation code means none is kept, so the share screen has to fetch it.
        G.preferenceHelper.setInvitationCode("");
        // the scheduler keeps the process's AlarmManager; each test has a new one
        java.lang.reflect.Field kept = ReminderAlarmScheduler.class.getDeclaredField("alarmManager");
        // setAccessible lets the write go through whatever the field's visibility is; INSTANCE is
        // the scheduler's single object.
        kept.setAccessible(true);
        kept.set(ReminderAlarmScheduler.INSTANCE, null);
    }

    /** Opens the home screen, lets the given action click its entry and returns the screen it starts. */
    static Intent fromHome(java.util.function.Consumer<MainActivity> click) {
        // Opened with a null intent, as a launch from the launcher.
        MainActivity home = open(MainActivity.class, null);
        click.accept(home);
        // Runs what the click posted to the main looper before the started intent is read; the
        // method returns null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Clicks the drawer row of the home screen and returns the screen it starts. */
    static Intent drawer(int rowId) {
        // rowId is the id of a drawer row view; the click goes straight to it.
        return fromHome(home -> home.findViewById(rowId).performClick());
    }

    /** Clicks the entry labelled item in the list bottom sheet shown under tag. */
    static void pick(AppCompatActivity a, String tag, String item) {
        // Fragment commits run later on the main looper, so this idle lets the sheet attach;
        // without it findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = a.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.rcvListBottomSheetItems);
        // RecyclerView makes child rows only on layout, so the list is measured 320 px wide and up
        // to 3000 tall, then laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 320, 3000);
        // Each row must be a TextView; every row whose text equals item is clicked, and no match
        // clicks nothing without failing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(item)) rows.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks v itself first, then each child in order, and returns the
     * first view of the given type, or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        // The ViewGroup test sits in the loop condition, so a leaf view ends the search of its
        // branch at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the platform picker dialog shown under tag. */
    static void confirm(Activity a, String tag) {
        ((AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the picker's callback run before the caller reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's message dialog on screen (not its loading dialog), or null. */
    static SetDialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A loading dialog or any dialog not showing counts as none.
        return d instanceof SetDialog && d.isShowing() ? (SetDialog) d : null;
    }

    /**
     * Used as an await condition for the server's answer.
     */
    static boolean dialogShown() {
        return shown() != null;
    }

    /**
     * Form fields are SetInputViewV2 wrappers; the text goes to their inner EditText.
     */
    static void type(Activity a, int id, String text) {
        ((SetInputViewV2) a.findViewById(id)).getEditText().setText(text);
    }

    /**
     * The app schedules its alarms on the application's AlarmManager, so its shadow lists them.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Fills the addition form of a general reminder for the Jalali date given, 10:30, once; returns the answer's dialog. */
    SetDialog addGeneralReminder(String title, int jalaliYear) throws Exception {
        // Without the reset, await(dialogShown) could return at once with an earlier answer's
        // dialog.
        ShadowDialog.reset();
        ReminderAdditionActivity add = open(ReminderAdditionActivity.class,
                ReminderAdditionActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), ReminderType.General.getValue()));
        // Fields 1 and 4 both get the title; the saved description equals it, and editing field 4
        // later changes the description.
        type(add, R.id.setInputViewV2Reminder1, title);
        type(add, R.id.setInputViewV2Reminder4, title);
        // The click shows the date picker as a fragment, which only attaches after idling.
        add.findViewById(R.id.setInputViewV2ReminderDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picker's wheels are set to the day, then OK
        ((DatePickerDialog) add.getFragmentManager().findFragmentByTag("PersianDatePickerDialog")).initialize(add, jalaliYear, 0, 10);
        // The wheels were set to the given year, month argument 0 and day 10; OK commits that date
        // to the form.
        confirm(add, "PersianDatePickerDialog");
        add.findViewById(R.id.setInputViewV2ReminderTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clock dialog's RadialPickerLayout is found by searching the dialog window's view
        // tree.
        Dialog clock = ((TimePickerDialog) add.getFragmentManager().findFragmentByTag("PersianTimePickerDialog")).getDialog();
        // 10:30 is what the saved date-time is later checked to end with, "T10:30:00".
        find(clock.getWindow().getDecorView(), RadialPickerLayout.class).setTime(10, 30, true);
        confirm(add, "PersianTimePickerDialog");
        add.findViewById(R.id.setInputViewV2RepeatType).performClick();
        // Picks the label of the first entry of reminder_repeat_type in the repeat sheet.
        pick(add, "REMINDER_ADDITION_REPEAT_TYPE", add.getResources().getStringArray(R.array.reminder_repeat_type)[0]);
        add.findViewById(R.id.btnAddReminder).performClick();
        // Waits for the answer; callers read its type to tell SUCCESS from ERROR.
        await(ReminderJobsTest::dialogShown);
        return shown();
    }

    /** Clicks the first row of the reminder list and opens the details screen it starts. */
    static ReminderDetailsActivity openRow(ReminderActivity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rcvReminders);
        // Waits until the adapter is set and holds exactly one reminder.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the list 320 by 2000 so
        // its rows exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        rows.getChildAt(0).findViewById(R.id.cvReminderMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click starts the details screen, read from the list's started intents.
        return open(ReminderDetailsActivity.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aReminderIsAddedShownEditedAndDeletedWithItsAlarm() throws Exception {
        // The quick-access entry is chosen by its label string, as the home screen receives it.
        Intent open = fromHome(home -> home.onQuickAccessItemClicked(home.getString(R.string.label_reminder_my)));
        ReminderActivity list = open(ReminderActivity.class, open);
        // the list's add sheet starts the addition screen of the type chosen there
        list.findViewById(R.id.btnAddReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add sheet is tagged "ReminderActivity"; its rows show type titles, and the row
        // titled "General" is clicked through its root view.
        RecyclerView types = list.getSupportFragmentManager().findFragmentByTag("ReminderActivity").requireView().findViewById(R.id.rcvSetServiceFilterItems);
        types.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 320, 3000);
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            if ("General".equals(((TextView) row.findViewById(R.id.tvSetServiceTitle)).getText().toString())) row.findViewById(R.id.rootSetServiceView).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent chosen = shadowOf(list).getNextStartedActivity();
        assertEquals(ReminderAdditionActivity.class.getName(), chosen.getComponent().getClassName());
        // The type travels inside a bundle extra under these keys and must equal General's value.
        assertEquals(ReminderType.General.getValue(), chosen.getBundleExtra("ReminderAdditionActivity_BUNDLE_KEY").getInt("ReminderAdditionActivity_Reminder_Type"));
        // Jalali year 1415 serves as a date ahead of now; the refusal test uses 1390 for one
        // behind.
        assertEquals(DialogModel.DialogType.SUCCESS, addGeneralReminder("تمدید بیمه", 1415).getModel().getType());
        Reminder saved = ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0));
        assertEquals("تمدید بیمه", saved.getDescription());
        assertTrue(saved.getEventDateTime().endsWith("T10:30:00"));
        // Saving a reminder schedules exactly one alarm.
        assertEquals(1, alarms().getScheduledAlarms().size());
        String uri = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getData().toString();
        // The alarm's intent carries a data URI ending in the reminder's id, which ties the alarm
        // to that reminder.
        assertTrue(uri.endsWith("/reminder-path/" + saved.getId()));

        ReminderDetailsActivity details = openRow(list);
        assertEquals("تمدید بیمه", ((TextView) details.findViewById(R.id.tvReminderName)).getText().toString());
        details.findViewById(R.id.btnEditReminder).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(ReminderEditionActivity.class.getName(), edit.getComponent().getClassName());

        // Cleared so the update's answer is not confused with the addition's.
        ShadowDialog.reset();
        Activity edition = open(ReminderEditionActivity.class, edit);
        type(edition, R.id.setInputViewV2Reminder4, "تمدید بیمه بدنه");
        edition.findViewById(R.id.btnUpdateReminder).performClick();
        await(ReminderJobsTest::dialogShown);
        // Only field 4 changed, and the saved description follows it.
        assertEquals("تمدید بیمه بدنه", ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0)).getDescription());

        // Details are opened again from the list, which still holds one reminder.
        ShadowDialog.reset();
        details = openRow(list);
        details.findViewById(R.id.btnDeleteReminder).performClick();
        // the success message comes after the row is removed and the alarm cancelled (on the worker thread)
        await(ReminderJobsTest::dialogShown);
        // Both checks come after the dialog, since per the comment above it appears only after the
        // removal and cancelling.
        assertTrue(ObjectBox.INSTANCE.getAllReminderDB().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theListFetchesTheServersRemindersWhenNoneAreKept() throws Exception {
        // The reminder is saved through the app, then every local row is removed, so the list
        // finds none kept.
        addGeneralReminder("قسط وام", 1415);
        for (ReminderDB row : ObjectBox.INSTANCE.getAllReminderDB()) ObjectBox.INSTANCE.removeReminderDB(row.getId());
        ReminderActivity list = open(ReminderActivity.class, ReminderActivity.factory.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView rows = list.findViewById(R.id.rcvReminders);
        // The one row that appears, and the store holding its description again, can only come
        // from the server's copy.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("قسط وام", ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0)).getDescription());
    }

    /** Delete's first tap shrinks the row's edit button to nothing; cancelling the edit grows it back. */
    @Test
    public void cancellingAfterTheFirstDeleteTapBringsBackTheEditButton() throws Exception {
        addGeneralReminder("تمدید گواهینامه", 1415);
        ReminderActivity list = open(ReminderActivity.class, ReminderActivity.factory.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView rows = list.findViewById(R.id.rcvReminders);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Unspecified measure, then a 320 by 2000 layout, so the first row exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        View row = rows.getChildAt(0);
        // More options first opens the row's actions; the delete tap then acts on the open row.
        row.findViewById(R.id.ivMoreOptions).performClick();
        row.findViewById(R.id.reminderSetButtonV2Delete).performClick();
        // Advances the main looper's clock by two seconds so timed work, such as the edit button
        // shrinking, completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row.findViewById(R.id.vReminderCancelEditing).performClick();
        // Waits until the edit button's horizontal scale grows above 0.
        await(() -> row.findViewById(R.id.reminderSetButtonV2Edit).getScaleX() > 0f);
    }

    /** A row left open (slid aside, delete widened) whose holder is reused for another reminder shows that one closed. */
    @Test
    public void aReusedOpenRowShowsTheOtherReminderClosed() throws Exception {
        addGeneralReminder("عوارض", 1415);
        // Two reminders so one holder can be bound to the other's position.
        addGeneralReminder("معاینه فنی", 1415);
        ReminderActivity list = open(ReminderActivity.class, ReminderActivity.factory.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView rows = list.findViewById(R.id.rcvReminders);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        // The first row's holder is left open: options shown, delete tapped, then time advanced.
        ReminderAdapter.ReminderViewHolder holder = (ReminderAdapter.ReminderViewHolder) rows.getChildViewHolder(rows.getChildAt(0));
        holder.getMoreOptionsView().performClick();
        holder.getDeleteButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ReminderAdapter) rows.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals(0f, holder.getMainCard().getTranslationX(), 0f);
        // The delete button returns to WRAP_CONTENT width, and the main card to no horizontal
        // offset.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.getDeleteButton().getLayoutParams().width);
    }

    @Test
    public void theAlarmPostsTheNotificationAndItsTapOpensTheReminder() throws Exception {
        addGeneralReminder("قرار دندانپزشکی", 1415);
        // Fires the reminder's only alarm as the system would.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the reminder's.
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        // the reminder is not due yet today only for day-of-week repeats, so it is posted now
        assertEquals("قرار دندانپزشکی", posted.extras.getString(Notification.EXTRA_TEXT));
        // a message posted in the same second is a second notification; the reminder's tap still opens the reminder
        NotificationHelper.Companion.showTypeNotification(RuntimeEnvironment.getApplication(), "تخفیف", "پیام تازه", "", 1);
        // Two notifications means the message did not replace the reminder's notification.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());

        // The intent the notification's tap would send.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity.Companion.setCurrentActivity(null); // the app is not running: the tap starts it
        // NotificationActivity receives the tap and starts IntroActivity.
        NotificationActivity tapped = open(NotificationActivity.class, tap);
        Intent intro = shadowOf(tapped).getNextStartedActivity();
        assertEquals("ir.velvarex.etc.ui.intro.IntroActivity", intro.getComponent().getClassName());
        // The reminder travels as JSON in the "reminderDB" extra and is read back with Gson.
        ReminderDB carried = new Gson().fromJson(intro.getStringExtra("reminderDB"), ReminderDB.class);
        assertEquals("قرار دندانپزشکی", ReminderHelper.parseReminder(carried).getDescription());
        // the intro keeps it for the home screen, which opens the reminder list on its details
        open(IntroActivity.class, intro);
        // A no-op click returns whatever the home screen started on its own.
        Intent opened = fromHome(home -> { });
        // Follows started intents from whichever activity MainActivity.Companion reports as
        // current until one targets ReminderActivity; a null intent ends the search.
        while (opened != null && !ReminderActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(MainActivity.Companion.getCurrentActivity()).getNextStartedActivity();
        }
        ReminderActivity list = open(ReminderActivity.class, opened);
        // The list starts the details screen of the carried reminder without any click.
        ReminderDetailsActivity details = open(ReminderDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("قرار دندانپزشکی", ((TextView) details.findViewById(R.id.tvReminderName)).getText().toString());
    }

    @Test
    public void aReminderWithoutADateInThePastOrUntitledIsRefused() throws Exception {
        ShadowDialog.reset();
        ReminderAdditionActivity add = open(ReminderAdditionActivity.class,
                ReminderAdditionActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), ReminderType.General.getValue()));
        // Submitting an empty form is refused at once; idling without await suffices, and the body
        // is the no-date message.
        add.findViewById(R.id.btnAddReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.activity_reminder_action_validate_input_msg_when_date_not_selected), shown().getModel().getBody());

        // Count kept so both refusals can be checked to save nothing.
        int before = ObjectBox.INSTANCE.getAllReminderDB().size();
        // 1390 is a date behind now; the answer is an ERROR whose body contains "گذشته".
        SetDialog past = addGeneralReminder("گذشته", 1390);
        assertEquals(DialogModel.DialogType.ERROR, past.getModel().getType());
        assertTrue(past.getModel().getBody().contains("گذشته"));
        // An empty title is refused even with a future date.
        SetDialog untitled = addGeneralReminder("", 1415);
        assertEquals(DialogModel.DialogType.ERROR, untitled.getModel().getType());
        assertEquals(before, ObjectBox.INSTANCE.getAllReminderDB().size());
        // No alarm is left by either refusal.
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void theInboxShowsTheMessagesTheNotificationsBroughtAndMarksThemSeen() throws Exception {
        // Stores the message as a notification would, so the inbox has one row.
        NotificationHelper.Companion.saveAndShowTypedMessage(RuntimeEnvironment.getApplication(), "تخفیف", "پیام تازه", "1403/01/01", "10:00", "", 1);
        // A badge of 1 stands for one unseen message; opening the inbox must bring it to 0.
        G.preferenceHelper.setMessageBadge(1);
        MessagesActivity inbox = open(MessagesActivity.class, drawer(R.id.setNavigationRowItemMessageBox));
        RecyclerView list = inbox.findViewById(R.id.rcvMessages);
        // Unspecified measure and a 320 by 2000 layout create the rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.tvMessageTitle);
        assertEquals("تخفیف", title.getText().toString());
        // The first row still shows the new marker on this opening, while the stored message is
        // marked seen.
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvMessageNew).getVisibility());
        assertEquals(0, G.preferenceHelper.getMessageBadge());
        assertFalse(ObjectBox.INSTANCE.getAllMessages().get(0).isFirst());
    }

    @Test
    public void theProfileIsShownAndChanged() throws Exception {
        ProfileActivity profile = open(ProfileActivity.class, drawer(R.id.setNavigationRowItemProfile));
        // Waits until the profile from the server shows this test's phone.
        await(() -> phone.equals(((TextView) profile.findViewById(R.id.tvProfilePhone)).getText().toString()));
        ((EditText) profile.findViewById(R.id.etProfileFirstName)).setText("سارا");
        ((EditText) profile.findViewById(R.id.etProfileNationalCode)).setText("0012345678");
        profile.findViewById(R.id.tvProfileProvince).performClick();
        // The province sheet needs the provinces from the view model before a pick can find a row.
        await(() -> profile.viewModel.getProvincesLiveData().getValue() != null);
        pick(profile, "PROFILE_PROVINCE", "اصفهان");
        profile.findViewById(R.id.tvProfileCity).performClick();
        // Cities load only after a province is chosen.
        await(() -> profile.viewModel.getCitiesLiveData().getValue() != null);
        pick(profile, "PROFILE_CITY", "کاشان");
        // Cleared so the save's answer is the dialog waited for.
        ShadowDialog.reset();
        profile.findViewById(R.id.btnProfileSave).performClick();
        await(ReminderJobsTest::dialogShown);
        ProfileActivity again = open(ProfileActivity.class, ProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        // A fresh screen reads the saved profile, so the city and first name survive reopening.
        await(() -> "کاشان".equals(((TextView) again.findViewById(R.id.tvProfileCity)).getText().toString()));
        assertEquals("سارا", ((EditText) again.findViewById(R.id.etProfileFirstName)).getText().toString());
    }

    @Test
    public void theInviteScreenShowsAndSharesTheCode() throws Exception {
        ShareActivity share = open(ShareActivity.class, drawer(R.id.setNavigationRowItemShare));
        TextView code = share.findViewById(R.id.tvCodeMoarref);
        // no code kept yet: the profile brings it
        await(() -> code.getText().toString().matches("[0-9a-f]{8}"));
        // The fetched code is also stored in preferences.
        assertEquals(G.preferenceHelper.getInvitationCode(), code.getText().toString());
        share.findViewById(R.id.setButtonShareCode).performClick();
        // The share button starts a wrapper intent whose EXTRA_INTENT is the send intent.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with a space and the code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + code.getText()));
    }

    @Test
    public void theCampaignTabShowsThePointsAndTheirDetail() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        BubbleNavigationConstraintView tabs = home.findViewById(R.id.bottom_navigation_view_linear);
        // Tab 1 is made active first so the click on tab 0 is a change of tab.
        tabs.setCurrentActiveItem(1); // the home tab is the one shown at start (activity_main.xml marks none active)
        tabs.getChildAt(0).performClick();
        RecyclerView campaigns = home.findViewById(R.id.rcvCampaign);
        // Waits until the campaign list holds two campaigns.
        await(() -> campaigns.getAdapter() != null && campaigns.getAdapter().getItemCount() == 2);
        campaigns.measure(0, 0);
        campaigns.layout(0, 0, 320, 3000);
        // The first campaign's more-info view starts its detail screen.
        campaigns.getChildAt(0).findViewById(R.id.layoutMoreInfo).performClick();
        CampaignDetailActivity detail = open(CampaignDetailActivity.class, shadowOf(home).getNextStartedActivity());
        // the profile campaign: nothing filled in by this user yet, 70 points needed
        assertEquals("0 از 70", ((TextView) detail.findViewById(R.id.tvCampaignAcceptanceCounter)).getText().toString());
        // The progress bar's maximum is the 70 points needed.
        assertEquals(70, ((SetProgressView) detail.findViewById(R.id.setProgressCampaign)).getMaxProgress());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSocialLinksAndSupport() {
        AboutUsActivity about = open(AboutUsActivity.class, drawer(R.id.setNavigationRowItemAboutUs));
        // Only checks that some version text is shown.
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().length() > 0);
        about.findViewById(R.id.ivTelegram).performClick();
        Intent telegram = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        // The social icon opens a t.me link with ACTION_VIEW.
        assertTrue(telegram.getDataString().startsWith("https://t.me/"));
        Intent support = drawer(R.id.setNavigationRowItemCallSupport);
        // The support row opens the in-app web view, not an external app.
        assertEquals(InAppWebViewActivity.class.getName(), support.getComponent().getClassName());
    }

    @Test
    public void theAuthenticatorServiceGivesTheAuthenticatorThatCreatesTheAccount() throws Exception {
        // The mobile number is stored before the account is added.
        G.preferenceHelper.setMobile(phone);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class, bind).create().get();
        // Only the authenticator action yields a binder; any other action gives null.
        assertNotNull(service.onBind(bind));
        assertEquals(null, service.onBind(new Intent("other")));
        new Authenticator(service).addAccount(null, Authenticator.ACCOUNT_TYPE, null, null, null);
        // addAccount creates exactly one account of the authenticator's type.
        assertEquals(1, AccountManager.get(service).getAccountsByType(Authenticator.ACCOUNT_TYPE).length);
    }

    /** Rules the reminder jobs rest on: repeat types keep a reminder active, and the date parts. */
    @Test
    public void repeatTypesKeepAPastReminderActiveAndOnceDoesNot() {
        // One hour ago (3,600,000 ms), formatted as local date-time without zone, so every
        // reminder below is past.
        String past = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 3_600_000L));
        for (ReminderRepeatType repeat : ReminderRepeatType.values()) {
            Reminder r = new Reminder(7, "r", past, ReminderType.Medicine.getValue(), repeat.getValue(), 0,
                    Collections.emptyList(), Arrays.asList(new ReminderClaim(1, "claim1", "قرص")));
            boolean active = ReminderHelper.checkReminderActiveState(r).getFirst();
            // The assertion's message is the repeat's name; only Once turns inactive once past.
            assertEquals(repeat.name(), repeat != ReminderRepeatType.Once, active);
        }
        // Returns 1 when the first date-time is later: midnight on the 2nd is after 23:59:59 on
        // the 1st, so whole date-times are compared.
        assertEquals(1, ReminderHelper.compareDateStrings("2031-01-02T00:00:00", "2031-01-01T23:59:59"));
        // The built text's first word must be "یادآور".
        assertEquals("یادآور", ReminderHelper.buildReminderText(new Reminder(1, "d", past, ReminderType.Medicine.getValue(), 1, 0,
                Collections.emptyList(), Arrays.asList(new ReminderClaim(1, "claim1", "قرص")))).split(" ")[0]);
        // Parses &-separated key=value pairs; the repeat key yields EveryDay's value.
        assertEquals(ReminderRepeatType.EveryDay.getValue(), ReminderHelper.parseReminderFromString("description=d&repeatCount=5&repeat=" + ReminderRepeatType.EveryDay.getValue()).getRepeat());
    }
}
