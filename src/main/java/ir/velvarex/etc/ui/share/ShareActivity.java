package ir.velvarex.etc.ui.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import com.google.sgom2.ProfileViewModel;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.ShareController;
import com.google.sgom2.ValidationHelper;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * کلاس ShareActivity - صفحه اصلی برای نمایش و مدیریت کد دعوت کاربر
 * این Activity کد دعوت کاربر را نمایش داده و امکان اشتراک‌گذاری و کپی آن را فراهم می‌کند
 */
public final class ShareActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * کنترلر مدیریت پروفایل کاربر و عملیات مربوط به اشتراک‌گذاری
     */
    public ShareController shareController;

    public HashMap viewCache;

    /**
     * ViewModel برای مدیریت داده‌های پروفایل و کد دعوت
     */
    public final Lazy viewModelLazy;

    public ShareActivity() {
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Only the lazy holder is built here. The ProfileViewModel itself is resolved on the first
        // getViewModel call, which happens in loadInvitationCode after setContentView.
        viewModelLazy = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), key, null, null, parameters);
    }

    /**
     * رویداد چرخه حیات Activity - نقطه شروع اجرای صفحه
     * @param savedInstanceState وضعیت ذخیره شده Instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_share);
        // setupToolbar has no try/catch, so an exception there leaves onCreate. loadInvitationCode
        // catches its own.
        setupToolbar(); // تنظیم نوار بالایی صفحه
        loadInvitationCode(); // بارگذاری کد دعوت کاربر
    }

    /**
     * تنظیم نوار بالایی صفحه (Toolbar) با عنوان، آیکون و مدیریت کلیک دکمه بازگشت
     */
    public final void setupToolbar() {
        Log.d("ShareActivity", "bindToolbar: ");
        TextView pageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        pageName.setText(getString(R.string.ShareActivity_setupToolbar_Exception));
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_share);
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ShareActivity.this.onBackPressed();
            }
        });
        SetTextView walletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        ActivityHelper.bindWalletDeposit(this, walletDeposit);
    }

    /**
     * رویداد کلیک دکمه اشتراک‌گذاری - اجرای متد اشتراک‌گذاری کد دعوت
     * @param view نمای کلیک شده
     */
    public final void onShareClicked(View view) {
        Log.d("ShareActivity", "onShareClicked: ");
        shareInvitation();
    }

    /**
     * رویداد کلیک دکمه کپی کد دعوت - اجرای متد کپی کد دعوت به کلیپ‌بورد
     * @param view نمای کلیک شده
     */
    public final void onCopyCodeClicked(View view) {
        Log.d("ShareActivity", "onCopyCodeClicked: ");
        copyInvitationCode();
    }

    /**
     * بارگذاری و نمایش کد دعوت کاربر در رابط کاربری
     * اگر کد دعوت ذخیره شده معتبر باشد همان نمایش داده می‌شود
     * در غیر این صورت پروفایل از طریق کنترلر دریافت می‌شود
     */
    public final void loadInvitationCode() {
        try {
            this.shareController = new ShareController(this, getViewModel());
            // Registered before fetchProfile so that a code delivered by the fetch reaches
            // tvCodeMoarref. The observer is tied to this activity's lifecycle.
            getViewModel().getInvitationCodeLiveDataUpdated().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String result) {
                    TextView codeView = (SetTextView) ShareActivity.this._$_findCachedViewById(R.id.tvCodeMoarref);
                    codeView.setText(result);
                }
            });
            String currentCode = G.Companion.getPreferenceHelper().getInvitationCode();
            // A stored code that passes isValidHexToken is shown directly, with no network fetch.
            // Otherwise the profile is fetched and the text is filled in by the observer above.
            if (ValidationHelper.INSTANCE.isValidHexToken(currentCode)) {
                TextView codeView = (SetTextView) _$_findCachedViewById(R.id.tvCodeMoarref);
                codeView.setText(currentCode);
                ((SetTextView) _$_findCachedViewById(R.id.tvCodeMoarref)).setEnglishFont(this);
            } else {
                // The English font is applied in both branches, so the code text is styled the
                // same way whichever source fills it.
                shareController.fetchProfile();
                ((SetTextView) _$_findCachedViewById(R.id.tvCodeMoarref)).setEnglishFont(this);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ShareActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * اشتراک‌گذاری کد دعوت از طریق اپلیکیشن‌های دیگر (پیامک، شبکه‌های اجتماعی و...)
     * استفاده از AppUtils برای اشتراک‌گذاری متن
     */
    public final void shareInvitation() {
        try {
            String title = "\u062f\u0639\u0648\u062a \u062f\u0648\u0633\u062a\u0627\u0646";
            String subject = "";
            // The code is read from G.Companion.getPreferenceHelper() at share time, not from the text shown in
            // tvCodeMoarref. The message is the resource text, one space, then the code.
            String message = AppUtils.INSTANCE.getString(R.string.share_activity_share_invitation_message) + " " + G.Companion.getPreferenceHelper().getInvitationCode();
            AppUtils.INSTANCE.shareText(this, title, subject, message);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ShareActivity_shareInvitation_Exception), e, null, 8, null);
        }
    }

    /**
     * کپی کردن کد دعوت به کلیپ‌بورد سیستم
     * استفاده از AppUtils برای کپی کردن متن
     */
    public final void copyInvitationCode() {
        try {
            // Copies the stored code, the same source shareInvitation uses.
            AppUtils.INSTANCE.copyToClipboard(this, G.Companion.getPreferenceHelper().getInvitationCode());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ShareActivity_copyInvitationCode_Exception), e, null, 8, null);
        }
    }

    public final ProfileViewModel getViewModel() {
        // The first call resolves the Koin view model. Later calls return the same instance.
        return (ProfileViewModel) viewModelLazy.getValue();
    }

    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * متد ایجاد Intent برای راه‌اندازی ShareActivity
         * @param context Context برنامه
         * @return Intent مربوط به ShareActivity
         */
        public final Intent createIntent(Context context) {
            // Carries no extras. ShareActivity reads everything from stored state.
            return new Intent(context, ShareActivity.class);
        }
    }
}
