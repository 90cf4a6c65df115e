/*
 * Shows a card-number entry screen: the number field regroups its text on every edit, the confirm
 * button and info text are hidden while the soft keyboard is up, and three click handlers react to
 * taps. onCreate fixes the order: initState, then setupCardInput (which builds the page header
 * first), then readIntentExtras. Each step sits in its own try, so a failure is logged and the
 * next step still runs. Every view is reached through _$_findCachedViewById, which keeps
 * findViewById results in a map shared by all methods and listeners of the instance.
 */
package ir.velvarex.etc.ui.sayadCheck.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.AppUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.ui.sayadCheck.selection.SayadCheckSelectionActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public final class SayadCheckAuthenticationActivity extends BaseKeyboardActionsActivity implements Keyboard {

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public HashMap _$_findViewCache;

    /**
     * Called through the Keyboard interface. The button and the info text are passed to
     * ExtensionsKt.gone here, and onKeyboardGone passes the same two views to
     * ExtensionsKt.visible, so a view added to one list needs adding to the other.
     */
    @Override
    public void onKeyboardVisible() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnSayadCheckAuthentication);
        // Throws if the layout has no view with this id. Neither keyboard callback catches
        // exceptions, so such an error leaves the callback.
        Intrinsics.checkNotNullExpressionValue(setButton, "btnSayadCheckAuthentication");
        ExtensionsKt.gone(setButton);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
        Intrinsics.checkNotNullExpressionValue(setTextView, "tvInfo");
        ExtensionsKt.gone(setTextView);
    }

    @Override
    public void onKeyboardGone() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnSayadCheckAuthentication);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnSayadCheckAuthentication");
        ExtensionsKt.visible(setButton);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
        Intrinsics.checkNotNullExpressionValue(setTextView, "tvInfo");
        ExtensionsKt.visible(setTextView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        // setContentView must come before initState and the rest, because every view lookup
        // searches the inflated layout; a lookup made earlier would get null.
        setContentView(R.layout.activity_sayad_check_authentication);
        initState();
        // The header is built inside setupCardInput, but setupPageHeader catches its own
        // exceptions, so a header failure still lets the card field be set up.
        setupCardInput();
        readIntentExtras();
    }

    public final void setupPageHeader() {
        // Icon, title, back arrow and wallet text are set in that order inside one try; if one
        // step throws, the later ones are skipped and the error is logged.
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.sayad_check_authentication_activity_setup_page_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // The back arrow runs the same path as the system back action.
                    SayadCheckAuthenticationActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            // In logError$default the mask 8 sets bit 3, so Kotlin replaces the fourth argument,
            // the null before the mask, with that parameter's default; the first argument passed
            // is the empty string.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void initState() {
        try {
            initEmpty();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void setupCardInput() {
        try {
            setupPageHeader();
            SayadCheckAuthenticationActivity sayadCheckAuthenticationActivity = this;
            EditText editText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
            Intrinsics.checkNotNullExpressionValue(editText, "etCardNumber");
            // Applies the font from Utils.getFont to the card field.
            editText.setTypeface(Utils.INSTANCE.getFont(sayadCheckAuthenticationActivity));
            ((EditText) _$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null Editable is ignored, and the listener stays attached.
                    if (s == null) {
                        return;
                    }
                    // The watcher is detached while the field is reformatted so that setText does not re-enter it.
                    try {
                        ((EditText) _$_findCachedViewById(R.id.etCardNumber)).removeTextChangedListener(this);
                        // Spaces are stripped before formatting, so grouping spaces left by the
                        // previous pass do not pile up; each pass regroups from the space-free
                        // text.
                        String formatted = AppUtils2.formatCardNumber(AppUtils2.removeSpaces(s.toString()));
                        ((EditText) _$_findCachedViewById(R.id.etCardNumber)).setText(formatted);
                        EditText cardNumberText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
                        // Both lookups return the same cached EditText.
                        EditText cardNumberText2 = (EditText) _$_findCachedViewById(R.id.etCardNumber);
                        Intrinsics.checkNotNullExpressionValue(cardNumberText2, "etCardNumber");
                        // setText replaced the whole text, so the caret is moved to the end of the
                        // new text. An edit made in the middle of the number therefore leaves the
                        // caret at the end.
                        cardNumberText.setSelection(cardNumberText2.getText().length());
                        ((EditText) _$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(this);
                    } catch (Exception e) {
                        // The watcher is attached again on failure as well, so later edits are
                        // still formatted.
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception), e, null, 8, null);
                        ((EditText) _$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(this);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void readIntentExtras() {
        try {
            // Extras are nested: a Bundle under the simple class name plus "_BUNDLE_KEY", holding
            // a string under the simple class name plus "_json", here
            // "SayadCheckAuthenticationActivity_json".
            if (getIntent().getBundleExtra(SayadCheckAuthenticationActivity.class.getSimpleName() + "_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(SayadCheckAuthenticationActivity.class.getSimpleName() + "_BUNDLE_KEY");
                if (bundleExtra != null && bundleExtra.containsKey(SayadCheckAuthenticationActivity.class.getSimpleName() + "_json")) {
                    // The json string is only checked for null and is not kept. A null value makes
                    // checkNotNull throw, and the catch logs the error.
                    Intrinsics.checkNotNull(bundleExtra.getString(SayadCheckAuthenticationActivity.class.getSimpleName() + "_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void initEmpty() {
    }

    /**
     * The number is read with spaces removed, so the logged length counts no grouping spaces from
     * the formatter.
     */
    public final void sayadCheckAuthenticationClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckAuthenticationActivity sayadCheckAuthenticationClicked.");
            EditText editText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
            Intrinsics.checkNotNullExpressionValue(editText, "etCardNumber");
            String cardNumber = AppUtils2.removeSpaces(editText.getText().toString());
            // Only the length is logged; the digits themselves never reach the log.
            AppLogger.INSTANCE.debug("sayadCheckIdClicked: cardNumber length = " + cardNumber.length());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_sayadCheckAuthenticationClicked_Exception), e, null, 8, null);
        }
    }

    public final void onSelectCardClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckAuthenticationActivity onSelectCardClicked.");
            // Starts the selection screen with the intent from its Companion.createIntent, passing
            // an empty string as the second argument.
            startActivity(SayadCheckSelectionActivity.Companion.createIntent(this, ""));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_onSelectCardClicked_Exception), e, null, 8, null);
        }
    }

    public final void onPooyaPassClicked(View view) {
        try {
            // Only logs the tap.
            AppLogger.INSTANCE.debug("SayadCheckAuthenticationActivity onPooyaPassClicked.");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckAuthenticationActivity_onPooyaPassClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Creates the cache on first use, then answers repeat lookups of an id from the map.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null from an earlier miss also fails this test, so an id missing from the
        // layout is searched again on each call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // The result is stored even when it is null.
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Holds only constructors; the static block builds one instance when the class is initialised.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
