/*
 * Edits one card that another screen passes in as JSON, together with a type string that marks it
 * as an origin card or a destination card. onCreate runs initialize, which creates the
 * CardUpdateHelper, sets up the toolbar, reads json and cardType from the nested intent bundle and
 * then binds the card to the form. The same cardType decides what the form shows and what
 * cardRegisterClicked sends: an origin update carries the main-card flag, the owner name and the
 * expiry, while a destination update carries only the owner name. The register button is hidden
 * while the soft keyboard is up.
 */
package ir.velvarex.etc.ui.cardToCard.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.AppUtils2;
import com.google.sgom2.CardUpdateHelper;
import com.google.sgom2.ExpiryParser;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.BctsCardDestination;
import ir.velvarex.etc.model.setPlus.BctsCardOrigin;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public final class CardToCardEditActivity extends BaseKeyboardActionsActivity implements Keyboard {
    /**
     * Builds the intent for this screen, so json and cardType land under the keys that readExtras
     * reads.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    public HashMap _$_findViewCache;

    /**
     * Assigned first in initialize. cardRegisterClicked throws
     * UninitializedPropertyAccessException if it is still null, and its catch logs that.
     */
    public CardUpdateHelper controller;
    /**
     * Starts false. bindCardData takes it from the origin card's isDefault, ivStarClicked flips
     * it, and only the origin update sends it.
     */
    public boolean isMainCard;
    /**
     * json and cardType keep their initial values unless readExtras finds their keys. A cardType
     * that is neither "CARD_ORIGIN" nor "CARD_DESTINATION" makes bindCardData and
     * cardRegisterClicked do nothing.
     */
    public String json = "";
    public String cardType = "";

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Both strings go into one nested Bundle under BUNDLE_KEY. readExtras checks each key on
         * its own, so a missing key leaves only that field at its default.
         */
        public final Intent createIntent(Context context, String json, String cardType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(cardType, "cardType");
            Bundle bundle = new Bundle();
            bundle.putString("CardToCardEditActivity_json", json);
            bundle.putString("CardToCardEditActivity_cardType", cardType);
            Intent intent = new Intent(context, CardToCardEditActivity.class);
            intent.putExtra("CardToCardEditActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    /**
     * Keyboard callback: the register button is removed while the keyboard is visible, and
     * onKeyboardGone below shows it again.
     */
    @Override
    public void onKeyboardVisible() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnCardRegister);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnCardRegister");
        ExtensionsKt.gone(setButton);
    }

    @Override
    public void onKeyboardGone() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.btnCardRegister);
        Intrinsics.checkNotNullExpressionValue(setButton, "btnCardRegister");
        ExtensionsKt.visible(setButton);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_card_to_card_edit);
        initialize();
    }

    public final void initialize() {
        try {
            // Created before the other steps, because cardRegisterClicked uses it on every click.
            this.controller = new CardUpdateHelper(this);
            setupToolbar();
            readExtras();
            prepareForm();
            // Must come after readExtras, because it parses json according to cardType.
            bindCardData();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_card_to_card_destination_cards);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.card_to_card_edit_activity_setup_toolbar_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CardToCardEditActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void readExtras() {
        try {
            if (getIntent().getBundleExtra("CardToCardEditActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("CardToCardEditActivity_BUNDLE_KEY");
                if (bundleExtra != null) {
                    // A key present with a null value makes checkNotNull throw. The catch then
                    // logs it, and cardType is not read from this bundle.
                    if (bundleExtra.containsKey("CardToCardEditActivity_json")) {
                        String string = bundleExtra.getString("CardToCardEditActivity_json");
                        Intrinsics.checkNotNull(string);
                        this.json = string;
                    }
                    if (bundleExtra.containsKey("CardToCardEditActivity_cardType")) {
                        String string2 = bundleExtra.getString("CardToCardEditActivity_cardType");
                        Intrinsics.checkNotNull(string2);
                        this.cardType = string2;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void bindCardData() {
        try {
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCardNumber);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvCardNumber");
            // The typeface is set before the branch, so both card types show the number in it.
            setTextView.setTypeface(Utils.INSTANCE.getKreditBackFont(this));
            String type = this.cardType;
            int hashCode = type.hashCode();
            // The hash comparisons only narrow the choice; the equals calls decide which branch
            // runs.
            if (hashCode != -1816030913) {
                if (hashCode == 1092655925 && type.equals("CARD_ORIGIN")) {
                    BctsCardOrigin cardOrigin = ActivityHelper.fromJson(this.json, BctsCardOrigin.class);
                    // isMainCard is set before updateStarIcon, so the star reflects the card's
                    // isDefault value.
                    this.isMainCard = cardOrigin.isDefault();
                    updateStarIcon();
                    SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvCardNumber);
                    Intrinsics.checkNotNullExpressionValue(setTextView2, "tvCardNumber");
                    setTextView2.setText(AppUtils2.formatCardNumber(cardOrigin.getPan()));
                    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2CardOwnerName)).getEditText().setText(cardOrigin.getTitle());
                    // parseExpiry splits the stored expiry into a pair. The first part fills the
                    // year field and the second the month field, and cardRegisterClicked joins
                    // them back in that same year-then-month order.
                    Pair<String, String> parseExpiry = ExpiryParser.parseExpiry(cardOrigin.getExpireDate());
                    ((SetInputViewV2) _$_findCachedViewById(R.id.etCardYear)).setText(parseExpiry.getFirst());
                    ((SetInputViewV2) _$_findCachedViewById(R.id.etCardMonth)).setText(parseExpiry.getSecond());
                }
            } else if (type.equals("CARD_DESTINATION")) {
                // This branch never fills the star or the date fields, so it makes the star, the
                // main-card label and the date row invisible.
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivStart);
                Intrinsics.checkNotNullExpressionValue(imageView, "ivStart");
                ExtensionsKt.invisible(imageView);
                SetTextView setTextView3 = (SetTextView) _$_findCachedViewById(R.id.tvIsMainCard);
                Intrinsics.checkNotNullExpressionValue(setTextView3, "tvIsMainCard");
                ExtensionsKt.invisible(setTextView3);
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llCardDate);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llCardDate");
                ExtensionsKt.invisible(linearLayout);
                BctsCardDestination cardDestination = ActivityHelper.fromJson(this.json, BctsCardDestination.class);
                SetTextView setTextView4 = (SetTextView) _$_findCachedViewById(R.id.tvCardNumber);
                Intrinsics.checkNotNullExpressionValue(setTextView4, "tvCardNumber");
                setTextView4.setText(AppUtils2.formatCardNumber(cardDestination.getPan()));
                ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2CardOwnerName)).getEditText().setText(cardDestination.getTitle());
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void prepareForm() {
    }

    public final void ivStarClicked(View view) {
        try {
            // Only flips the local flag and redraws the icon. Nothing is sent until
            // cardRegisterClicked, and the view argument is not used.
            this.isMainCard = !this.isMainCard;
            AppLogger.INSTANCE.debug("ivStarClicked isMainCard = " + this.isMainCard);
            updateStarIcon();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_ivStarClicked_Exception), e, null, 8, null);
        }
    }

    public final void updateStarIcon() {
        try {
            // The icon follows isMainCard alone: ic_card_to_card_edit_1 when true,
            // ic_card_to_card_edit_2 when false.
            if (this.isMainCard) {
                ((ImageView) _$_findCachedViewById(R.id.ivStart)).setImageResource(R.drawable.ic_card_to_card_edit_1);
            } else {
                ((ImageView) _$_findCachedViewById(R.id.ivStart)).setImageResource(R.drawable.ic_card_to_card_edit_2);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_updateStarImage_Exception), e, null, 8, null);
        }
    }

    public final void cardRegisterClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CardToCardEditActivity cardRegisterClicked cardType = " + this.cardType);
            // Form values are read at click time, so any edits made after bindCardData are what
            // gets sent.
            String ownerName = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2CardOwnerName)).getEditText().getText().toString();
            // The year text is placed before the month text with no separator: year "27" and month
            // "05" give "2705". The destination branch never uses this value.
            String expireDate = ((SetInputViewV2) _$_findCachedViewById(R.id.etCardYear)).getEditText().getText().toString() + ((SetInputViewV2) _$_findCachedViewById(R.id.etCardMonth)).getEditText().getText().toString();
            String type = this.cardType;
            int hashCode = type.hashCode();
            if (hashCode != -1816030913) {
                if (hashCode == 1092655925 && type.equals("CARD_ORIGIN")) {
                    // The card is parsed from json again only to get its id; every other value
                    // sent comes from the form or from isMainCard.
                    BctsCardOrigin cardOrigin = ActivityHelper.fromJson(this.json, BctsCardOrigin.class);
                    CardUpdateHelper cardUpdateHelper = this.controller;
                    if (cardUpdateHelper != null) {
                        cardUpdateHelper.updateCardOrigin(cardOrigin.getId(), this.isMainCard, ownerName, expireDate);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                }
            } else if (type.equals("CARD_DESTINATION")) {
                BctsCardDestination cardDestination = ActivityHelper.fromJson(this.json, BctsCardDestination.class);
                CardUpdateHelper cardUpdateHelper2 = this.controller;
                if (cardUpdateHelper2 != null) {
                    // A destination update sends just the id and the owner name.
                    cardUpdateHelper2.updateCardDestination(cardDestination.getId(), ownerName);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardEditActivity_cardRegisterClicked_Exception), e, null, 8, null);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops every cached view, so the next _$_findCachedViewById call looks each one up again.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view once and keeps it for later calls.
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View it = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing view is cached as null, which reads back the same as absent, so each later
        // call repeats the findViewById lookup.
        if (it == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return it;
    }
}
