package ir.velvarex.etc.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.Authenticator;
import com.google.sgom2.ListBottomSheetFragment;
import com.google.sgom2.NotificationHelper;
import com.google.sgom2.ReminderHelper;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.account.AuthenticatorService;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.data.ReminderRepeatType;
import ir.velvarex.etc.data.ReminderType;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;
import ir.velvarex.etc.model.setPlus.AccountCampaignPointResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.aboutus.AboutUsActivity;
import ir.velvarex.etc.ui.home.campaign.CampaignDetailActivity;
import ir.velvarex.etc.ui.messages.MessagesActivity;
import ir.velvarex.etc.ui.notification.NotificationActivity;
import ir.velvarex.etc.ui.profile.ProfileActivity;
import ir.velvarex.etc.ui.reminder.ReminderActivity;
import ir.velvarex.etc.ui.reminder.ReminderAdditionActivity;
import ir.velvarex.etc.ui.reminder.ReminderDetailsActivity;
import ir.velvarex.etc.ui.reminder.ReminderEditionActivity;
import ir.velvarex.etc.ui.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The jobs of issue 10 (reminders, inbox, profile, invite and points, about, account), then their rules. */
public class ReminderJobsTest extends AppTest {
    static int users = 0;
    String phone;

    /** A signed-in user: the token the login would keep, known to the stand-in server. */
    @Before
    public void signIn() {
        phone = String.format("0935%07d", ++users);
        server.accessTokens.put("token-" + phone, phone);
        G.preferenceHelper.setAccessToken("token-" + phone);
        G.preferenceHelper.setInvitationCode("");
    }

    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    static void type(Activity a, int id, String text) {
        ((SetInputViewV2) a.findViewById(id)).getEditText().setText(text);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Fills the addition form of a general reminder for the Jalali date given, 10:30, once. */
    Activity addGeneralReminder(String title, int jalaliYear) throws Exception {
        ShadowDialog.reset();
        ReminderAdditionActivity add = start(ReminderAdditionActivity.class,
                ReminderAdditionActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), ReminderType.General.getValue()));
        type(add, R.id.setInputViewV2Reminder1, title);
        type(add, R.id.setInputViewV2Reminder4, title);
        add.findViewById(R.id.setInputViewV2ReminderDate).performClick();
        DatePickerDialog date = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("PersianDatePickerDialog");
        date.initialize(add, jalaliYear, 0, 10);
        date.notifyDateSet();
        add.findViewById(R.id.setInputViewV2ReminderTime).performClick();
        TimePickerDialog time = (TimePickerDialog) add.getFragmentManager().findFragmentByTag("PersianTimePickerDialog");
        time.initialize(add, 10, 30, true);
        time.notifyTimeSet();
        add.findViewById(R.id.setInputViewV2RepeatType).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String once = add.getResources().getStringArray(R.array.reminder_repeat_type)[0];
        ((ListBottomSheetFragment.OnBottomSheetListItemClickListener) add).onSingleItemClick("REMINDER_ADDITION_REPEAT_TYPE", once);
        add.findViewById(R.id.btnAddReminder).performClick();
        await(ReminderJobsTest::dialogShown);
        return add;
    }

    @Test
    public void aReminderIsAddedShownEditedAndDeletedWithItsAlarm() throws Exception {
        addGeneralReminder("تمدید بیمه", 1415);
        Reminder saved = ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0));
        assertEquals("تمدید بیمه", saved.getDescription());
        assertTrue(saved.getEventDateTime().endsWith("T10:30:00"));
        assertEquals(1, alarms().getScheduledAlarms().size());
        String uri = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getData().toString();
        assertTrue(uri.endsWith("/reminder-path/" + saved.getId()));

        ReminderDB row = ObjectBox.INSTANCE.getAllReminderDB().get(0);
        ReminderDetailsActivity details = start(ReminderDetailsActivity.class,
                ReminderDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ActivityHelper.toJson(row)));
        details.findViewById(R.id.btnEditReminder).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(ReminderEditionActivity.class.getName(), edit.getComponent().getClassName());

        ShadowDialog.reset();
        Activity edition = start(ReminderEditionActivity.class, edit);
        type(edition, R.id.setInputViewV2Reminder4, "تمدید بیمه بدنه");
        edition.findViewById(R.id.btnUpdateReminder).performClick();
        await(ReminderJobsTest::dialogShown);
        assertEquals("تمدید بیمه بدنه", ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0)).getDescription());

        ShadowDialog.reset();
        details = start(ReminderDetailsActivity.class,
                ReminderDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ActivityHelper.toJson(ObjectBox.INSTANCE.getAllReminderDB().get(0))));
        details.findViewById(R.id.btnDeleteReminder).performClick();
        await(() -> ObjectBox.INSTANCE.getAllReminderDB().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theListFetchesTheServersRemindersWhenNoneAreKept() throws Exception {
        addGeneralReminder("قسط وام", 1415);
        for (ReminderDB row : ObjectBox.INSTANCE.getAllReminderDB()) ObjectBox.INSTANCE.removeReminderDB(row.getId());
        ReminderActivity list = start(ReminderActivity.class, ReminderActivity.factory.createIntent(RuntimeEnvironment.getApplication()));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rcvReminders);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("قسط وام", ReminderHelper.parseReminder(ObjectBox.INSTANCE.getAllReminderDB().get(0)).getDescription());
    }

    @Test
    public void theAlarmPostsTheNotificationAndItsTapOpensTheReminder() throws Exception {
        addGeneralReminder("قرار دندانپزشکی", 1415);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        // the reminder is not due yet today only for day-of-week repeats, so it is posted now
        assertEquals("قرار دندانپزشکی", posted.extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        NotificationActivity tapped = start(NotificationActivity.class, tap);
        Intent intro = shadowOf(tapped).getNextStartedActivity();
        assertEquals("ir.velvarex.etc.ui.intro.IntroActivity", intro.getComponent().getClassName());
        ReminderDB carried = new Gson().fromJson(intro.getStringExtra("reminderDB"), ReminderDB.class);
        assertEquals("قرار دندانپزشکی", ReminderHelper.parseReminder(carried).getDescription());
    }

    @Test
    public void aReminderWithoutADateOrInThePastIsRefused() throws Exception {
        ShadowDialog.reset();
        ReminderAdditionActivity add = start(ReminderAdditionActivity.class,
                ReminderAdditionActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), ReminderType.General.getValue()));
        add.findViewById(R.id.btnAddReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShown());
        assertEquals(0, alarms().getScheduledAlarms().size());

        int before = ObjectBox.INSTANCE.getAllReminderDB().size();
        addGeneralReminder("گذشته", 1390);
        assertEquals(before, ObjectBox.INSTANCE.getAllReminderDB().size());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void theInboxShowsTheMessagesTheNotificationsBroughtAndMarksThemSeen() throws Exception {
        NotificationHelper.Companion.saveAndShowTypedMessage(RuntimeEnvironment.getApplication(), "تخفیف", "پیام تازه", "1403/01/01", "10:00", "", 1);
        G.preferenceHelper.setNewMessageCount(1);
        MessagesActivity inbox = start(MessagesActivity.class, MessagesActivity.factory.createIntent(RuntimeEnvironment.getApplication()));
        androidx.recyclerview.widget.RecyclerView list = inbox.findViewById(R.id.rcvMessages);
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.tvMessageTitle);
        assertEquals("تخفیف", title.getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvMessageNew).getVisibility());
        assertEquals(0, G.preferenceHelper.getNewMessageCount());
        assertFalse(ObjectBox.INSTANCE.getAllMessages().get(0).isFirst());
    }

    @Test
    public void theProfileIsShownAndChanged() throws Exception {
        ProfileActivity profile = start(ProfileActivity.class, ProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        await(() -> phone.equals(((TextView) profile.findViewById(R.id.tvProfilePhone)).getText().toString()));
        ((EditText) profile.findViewById(R.id.etProfileFirstName)).setText("سارا");
        ((EditText) profile.findViewById(R.id.etProfileNationalCode)).setText("0012345678");
        profile.findViewById(R.id.tvProfileProvince).performClick();
        await(() -> profile.viewModel.getProvincesLiveData().getValue() != null);
        profile.onSingleItemClick("PROFILE_PROVINCE", "اصفهان");
        profile.findViewById(R.id.tvProfileCity).performClick();
        await(() -> profile.viewModel.getCitiesLiveData().getValue() != null);
        profile.onSingleItemClick("PROFILE_CITY", "کاشان");
        ShadowDialog.reset();
        profile.findViewById(R.id.btnProfileSave).performClick();
        await(ReminderJobsTest::dialogShown);
        ProfileActivity again = start(ProfileActivity.class, ProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        await(() -> "کاشان".equals(((TextView) again.findViewById(R.id.tvProfileCity)).getText().toString()));
        assertEquals("سارا", ((EditText) again.findViewById(R.id.etProfileFirstName)).getText().toString());
    }

    @Test
    public void theInviteScreenShowsAndSharesTheCodeAndTheCampaignShowsThePoints() throws Exception {
        ShareActivity share = start(ShareActivity.class, ShareActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        TextView code = share.findViewById(R.id.tvCodeMoarref);
        await(() -> code.getText().length() > 0);
        assertEquals(G.preferenceHelper.getInvitationCode(), code.getText().toString());
        share.onShareClicked(null);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertTrue(String.valueOf(sent.getExtras()).contains(code.getText().toString()));

        AccountCampaignPointResponse points = (AccountCampaignPointResponse) SetPlusUtilsKt.pcmsAccountCampaignPoint(share).getResult();
        CampaignDetailActivity detail = start(CampaignDetailActivity.class,
                CampaignDetailActivity.Companion.createIntent(share, ActivityHelper.toJson(points.getData().get(1))));
        assertEquals("0 از 50", ((TextView) detail.findViewById(R.id.tvCampaignAcceptanceCounter)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSocialLinks() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().length() > 0);
        about.findViewById(R.id.ivTelegram).performClick();
        Intent telegram = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertTrue(telegram.getDataString().startsWith("https://t.me/"));
    }

    @Test
    public void theAuthenticatorServiceGivesTheAuthenticatorThatCreatesTheAccount() throws Exception {
        G.preferenceHelper.setMobile(phone);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class, bind).create().get();
        assertNotNull(service.onBind(bind));
        assertEquals(null, service.onBind(new Intent("other")));
        new Authenticator(service).addAccount(null, Authenticator.ACCOUNT_TYPE, null, null, null);
        assertEquals(1, AccountManager.get(service).getAccountsByType(Authenticator.ACCOUNT_TYPE).length);
    }

    /** Rules the reminder jobs rest on: repeat types keep a reminder active, and the date parts. */
    @Test
    public void repeatTypesKeepAPastReminderActiveAndOnceDoesNot() {
        String past = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 3_600_000L));
        for (ReminderRepeatType repeat : ReminderRepeatType.values()) {
            Reminder r = new Reminder(7, "r", past, ReminderType.Medicine.getValue(), repeat.getValue(), 0,
                    Collections.emptyList(), Arrays.asList(new ReminderClaim(1, "claim1", "قرص")));
            boolean active = ReminderHelper.checkReminderActiveState(r).getFirst();
            assertEquals(repeat.name(), repeat != ReminderRepeatType.Once, active);
        }
        assertEquals(1, ReminderHelper.compareDateStrings("2031-01-02T00:00:00", "2031-01-01T23:59:59"));
        assertEquals("یادآور", ReminderHelper.buildReminderText(new Reminder(1, "d", past, ReminderType.Medicine.getValue(), 1, 0,
                Collections.emptyList(), Arrays.asList(new ReminderClaim(1, "claim1", "قرص")))).split(" ")[0]);
    }
}
