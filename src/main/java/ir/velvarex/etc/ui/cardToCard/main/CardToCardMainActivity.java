/*
 * Drives a card-to-card screen: a carousel of source cards, a destination card number field, an
 * amount field and one main button that either submits a new source card or opens the transfer
 * page. CardOriginPresenter is handed the view model and is asked to load, verify and delete
 * source cards; the view model's source-card list is observed, copied into the shared list kept by
 * ExpiryParser and rebuilt into a fresh carousel adapter. ExpiryParser also holds static values
 * shared with other screens: a flag that makes onResume rebind the carousel, and a selected
 * destination card whose PAN onResume copies into the number field. Both are reset in initialize
 * and cleared after use. The addCardMode flag comes from keyboard and adapter focus events, hides
 * the transfer fields and picks the button's action. onCurrentItemChanged records which carousel
 * page is current so submitNewCard and startTransfer know which card to use.
 */
package ir.velvarex.etc.ui.cardToCard.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.AppUtils2;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ExpiryParser;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.CardOriginPresenter;
import com.google.sgom2.CardViewModel;
import com.google.sgom2.SourceCardsAdapter;
import com.google.sgom2.PaymentValidator;
import io.reactivex.functions.Consumer;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.BctsCardDestination;
import ir.velvarex.etc.model.setPlus.BctsCardOrigin;
import ir.velvarex.etc.ui.cardToCard.destinationCards.CardToCardDestinationCardsActivity;
import ir.velvarex.etc.ui.cardToCard.edit.CardToCardEditActivity;
import ir.velvarex.etc.ui.cardToCard.transfer.CardToCardTransferActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Also listens to keyboard show and hide callbacks and to carousel page changes. Every step is
 * wrapped in its own try/catch that logs through AppLogger, so one failing step does not stop
 * later ones in the same call chain.
 */
public final class CardToCardMainActivity
        extends BaseKeyboardActionsActivity
        implements Keyboard, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    /**
     * Singleton holder for createIntent, so callers build the launch Intent without an instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * These two keys must match the literal strings that Companion.createIntent writes, or
     * readIntentBundle will not find the extra.
     */
    private static final String BUNDLE_KEY = "CardToCardMainActivity_BUNDLE_KEY";
    private static final String DEFAULT = "CardToCardMainActivity_json";

    /**
     * Resolved through Koin on the first getValue call in getViewModel, with no qualifier and an
     * empty parameter list, and then reused for the activity's lifetime.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CardViewModel.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    /**
     * Set once in initialize; any method that reaches it while it is still null throws
     * IllegalStateException into its own catch and only logs.
     */
    public CardOriginPresenter controller;

    /**
     * Non-null only while the carousel's current page is the add-card item (set in
     * onCurrentItemChanged); submitNewCard reads the card number, year and month fields from it.
     */
    public SourceCardsAdapter.AddCardViewHolder addCardViewHolder;
    /**
     * True while the add-card fields are being edited; it hides the transfer fields and makes the
     * main button submit a new card instead of starting a transfer.
     */
    public boolean addCardMode;
    /**
     * The card chosen for the transfer: the default card after each rebind, then whatever card
     * page becomes current; null on the add-card page or when no card is default.
     */
    public BctsCardOrigin sourceCard;
    /**
     * Created lazily by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap cachedViews;

    public static final class Companion {

        public Companion() {
        }

        /**
         * Wraps the JSON string in a nested Bundle stored under the bundle key, which is the shape
         * readIntentBundle expects.
         */
        public final Intent createIntent(Context context, String json) {
            Bundle bundle = new Bundle();
            bundle.putString("CardToCardMainActivity_json", json);
            Intent intent = new Intent(context, CardToCardMainActivity.class);
            intent.putExtra("CardToCardMainActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    /**
     * Leaving add-card mode restores the full form through applyAddCardMode; otherwise the only
     * change is showing the main button that onKeyboardVisible hid.
     */
    @Override
    public void onKeyboardGone() {
        if (addCardMode) {
            addCardMode = false;
            applyAddCardMode(addCardMode);
            return;
        }
        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain));
    }

    /**
     * The keyboard counts as add-card mode only when the current carousel page is the add-card
     * item and one of its three fields has focus; for any other field, such as the amount, the
     * main button is hidden while typing.
     */
    @Override
    public void onKeyboardVisible() {
        addCardMode = isAddCardFieldFocused();
        if (addCardMode) {
            applyAddCardMode(addCardMode);
            return;
        }
        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class runs before ActivityHelper.setupActivity and the content view is set
        // before initialize, because every view lookup in initialize needs the inflated layout.
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_card_to_card_main);
        initialize();
    }

    /**
     * The order matters: the presenter must exist before loadCardOrigins uses it, and
     * observeSourceCards must register before the load so its results reach the carousel.
     */
    public final void initialize() {
        try {
            this.controller = new CardOriginPresenter(this, getViewModel());

            // Clears values that an earlier visit to this screen may have left, so the first
            // onResume neither rebinds the carousel nor overwrites the destination field.
            ExpiryParser.setBackFromEditCardPageAndIsSuccessUpdateSourceCard(false);
            ExpiryParser.setSelectedDestinationCard(null);

            setupHeader();
            readIntentBundle();
            observeSourceCards();
            setupInputFields();
            loadCardOrigins();
            showInfoDialog();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_initial_Exception), e, (Boolean) null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_card_to_card_destination_cards);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.card_to_card_main_activity_setup_header_label));
            // The back icon behaves like the system back button.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CardToCardMainActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_bindToolbar_Exception), e, (Boolean) null);
        }
    }

    /**
     * Checks for the nested bundle and key written by Companion.createIntent; a missing extra or
     * key is simply skipped.
     */
    public final void readIntentBundle() {
        try {
            if (getIntent().getBundleExtra(BUNDLE_KEY) != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(BUNDLE_KEY);
                if (bundleExtra != null && bundleExtra.containsKey(DEFAULT)) {
                    bundleExtra.getString(DEFAULT);
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_extractIntentData_Exception), e, (Boolean) null);
        }
    }

    /**
     * Installs two self-reformatting watchers: one on the destination card number and one on the
     * amount.
     */
    public final void setupInputFields() {
        try {
            EditText editText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
            editText.setTypeface(Utils.INSTANCE.getFont(this));
            ((EditText) _$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
                }

                // A null Editable is ignored; the watcher is re-added in both the success path and
                // the catch so a failure never leaves the field without formatting.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        return;
                    }
                    try {
                        // Detach while reformatting so setText does not trigger this watcher again
                        ((EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber)).removeTextChangedListener(this);
                        // Spaces are removed before formatting, so reformatting already formatted
                        // text starts from bare digits instead of adding more spaces.
                        String str = AppUtils2.formatCardNumber(AppUtils2.removeSpaces(s.toString()));
                        ((EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber)).setText(str);
                        EditText editText2 = (EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber);
                        EditText editText3 = (EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber);
                        // Puts the cursor at the end, since setText would otherwise move it.
                        editText2.setSelection(editText3.getText().length());
                        // Focus jumps to the amount only once the number reaches exactly 16 digits
                        // and the amount is still empty; for example, typing the 16th digit with
                        // an empty amount moves focus, but editing a full number while an amount
                        // is present does not.
                        if (AppUtils2.removeSpaces(s.toString()).length() == 16 && ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().toString().equals("")) {
                            ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().requestFocus();
                        }
                        ((EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(this);
                    } catch (Exception e) {
                        AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception), e, (Boolean) null);
                        ((EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber)).addTextChangedListener(this);
                    }
                }
            });
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).setEditTextGravity(Gravity.LEFT);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).blinkRial();
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
                }

                // Text that Long.parseLong rejects, such as an empty field after deleting
                // everything or a value beyond the long range, throws; the catch logs it and
                // re-adds the watcher, leaving the text as typed.
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Reformat the amount with thousands separators
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().removeTextChangedListener(this);
                        String str = AppUtils.INSTANCE.formatWithThousandsSeparators(Long.parseLong(AppUtils.INSTANCE.removeThousandSeparators(String.valueOf(s))));
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().setText(str);
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().setSelection(((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().length());
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(this);
                    } catch (Exception e) {
                        AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_setInputViewV2Amount_addTextChangedListener_afterTextChanged_Exception), e, (Boolean) null);
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().addTextChangedListener(this);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_updateUI_Exception), e, (Boolean) null);
        }
    }

    /**
     * Both branches end with the main button visible and fading in; only the surrounding fields
     * and the button label differ. True hides the source, destination and amount sections, and
     * false shows them again.
     */
    public final void applyAddCardMode(boolean addCardMode) {
        try {
            if (addCardMode) {
                ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvSourceCard));
                ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvDestinationCard));
                ExtensionsKt.gone(_$_findCachedViewById(R.id.layoutEnterCardNumber));
                ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvAmount));
                ExtensionsKt.gone((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount));
                ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain));
                ((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain)).setText(AppUtils.INSTANCE.getString(R.string.card_to_card_main_activity_apply_add_card_mode_button));
                animateButton();
            } else {
                ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvSourceCard));
                ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvDestinationCard));
                ExtensionsKt.visible(_$_findCachedViewById(R.id.layoutEnterCardNumber));
                ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvAmount));
                ExtensionsKt.visible((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount));
                ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain));
                ((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain)).setText(AppUtils.INSTANCE.getString(R.string.card_to_card_main_activity_apply_add_card_mode_button_2));
                animateButton();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_changeAddCardMode_Exception), e, (Boolean) null);
        }
    }

    /**
     * Returns true only when the current carousel page's holder is an AddCardViewHolder and its
     * number, year or month input has focus; any other holder type or any exception gives false.
     */
    public final boolean isAddCardFieldFocused() {
        boolean z = false;
        try {
            // DiscreteScrollView.getViewHolder may return null for the current index, and the
            // instanceof check below treats that like a non-add-card page.
            RecyclerView.ViewHolder findViewHolderForLayoutPosition = ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards)).getViewHolder(((DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards)).getCurrentItem());
            if (findViewHolderForLayoutPosition instanceof SourceCardsAdapter.AddCardViewHolder) {
                SourceCardsAdapter.AddCardViewHolder addCardViewHolder = (SourceCardsAdapter.AddCardViewHolder) findViewHolderForLayoutPosition;
                View view = addCardViewHolder.itemView;
                SetInputViewV2 setInputViewV2 = (SetInputViewV2) view.findViewById(R.id.etCardNumber);
                View view2 = addCardViewHolder.itemView;
                SetInputViewV2 setInputViewV22 = (SetInputViewV2) view2.findViewById(R.id.etCardYear);
                View view3 = addCardViewHolder.itemView;
                SetInputViewV2 setInputViewV23 = (SetInputViewV2) view3.findViewById(R.id.etCardMonth);
                boolean isFocused = setInputViewV2.getEditText().isFocused();
                boolean isFocused2 = setInputViewV22.getEditText().isFocused();
                boolean isFocused3 = setInputViewV23.getEditText().isFocused();
                AppLogger.INSTANCE.debug("checkAddCardViewFocus: \n" +
                        "etCardNumberIsFocused = " + isFocused + " \n" +
                        "etCardYearIsFocused = " + isFocused2 + " \n" +
                        "etCardMonthIsFocused = " + isFocused3);
                if (isFocused || isFocused2 || isFocused3) {
                    z = true;
                }
                return z;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_checkAddCardViewFocus_Exception), e, (Boolean) null);
        }
        return false;
    }

    /**
     * A 1500 ms fade from fully transparent to fully opaque, so each mode change visibly redraws
     * the button.
     */
    public final void animateButton() {
        try {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1500);
            ((SetButton) _$_findCachedViewById(R.id.btnCardToCardMain)).startAnimation(alphaAnimation);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_fadeInAddCardButton_Exception), e, (Boolean) null);
        }
    }

    /**
     * Passes 1 and 100 unchanged to the presenter; the resulting cards arrive through the observer
     * set up in observeSourceCards, not through a return value.
     */
    public final void loadCardOrigins() {
        try {
            CardOriginPresenter targetCardOriginPresenter = controller;
            if (targetCardOriginPresenter != null)
                targetCardOriginPresenter.loadCardOrigins(1, 100);
            else
                throw new IllegalStateException("controller");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_getAllSourceCards_Exception), e, (Boolean) null);
        }
    }

    public final void showInfoDialog() {
        try {
            // Sends the event through AnalyticsKt.dispatchEvent with this activity, 0 and a string
            // resource as its argument.
            AnalyticsKt.dispatchEvent(this, 0, AppUtils.INSTANCE.getString(R.string.card_to_card_main_activity_show_info_dialog_event), null, null);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_showInfoDialog_Exception), e, (Boolean) null);
        }
    }

    /**
     * Runs after every return to this screen, so values that the edit and destination-card pages
     * leave in ExpiryParser are applied here.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.INSTANCE.debug("CardToCardMainActivity onResume...");
        checkEditCardResult();
        checkSelectedDestinationCard();
    }

    /**
     * Rebinds from the shared list instead of reloading, then resets the flag so the next resume
     * does not rebind again.
     */
    public final void checkEditCardResult() {
        try {
            AppLogger.INSTANCE.debug("CardToCardMainActivity checkIsBackFromEditCardPage isBackFromEditCardPageAndIsSuccessUpdateSourceCard = " + ExpiryParser.isBackFromEditCardPageAndIsSuccessUpdateSourceCard());
            if (ExpiryParser.isBackFromEditCardPageAndIsSuccessUpdateSourceCard()) {
                bindSourceCardsAdapter(ExpiryParser.getSourceCards());
                ExpiryParser.setBackFromEditCardPageAndIsSuccessUpdateSourceCard(false);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_checkIsBackFromEditCardPage_Exception), e, (Boolean) null);
        }
    }

    /**
     * Setting the text fires the card number watcher, so the PAN is reformatted and, at 16 digits
     * with an empty amount, focus moves to the amount.
     */
    public final void checkSelectedDestinationCard() {
        try {
            AppLogger.INSTANCE.debug("CardToCardMainActivity checkSelectedDestinationCard selectedDestinationCard = " + ExpiryParser.getSelectedDestinationCard());
            if (ExpiryParser.getSelectedDestinationCard() != null) {
                EditText editText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
                BctsCardDestination k = ExpiryParser.getSelectedDestinationCard();
                editText.setText(k.getPan());
                // Cleared after use so a later resume does not overwrite what the user has typed
                // since.
                ExpiryParser.setSelectedDestinationCard(null);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_checkSelectedDestinationCard_Exception), e, (Boolean) null);
        }
    }

    /**
     * Each change to the view model's source cards flows through updateSourceCards into the
     * carousel.
     */
    public final void observeSourceCards() {
        try {
            getViewModel().getSourceCards().observe(this, new Observer<List<BctsCardOrigin>>() {
                @Override
                public final void onChanged(List<BctsCardOrigin> t) {
                    CardToCardMainActivity.this.updateSourceCards(t);
                }
            });
            // Runs after observe, so this empty list reaches updateSourceCards through the
            // observer registered just above.
            getViewModel().setSourceCards(new ArrayList<>());
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_initialObservers_Exception), e, (Boolean) null);
        }
    }

    /**
     * The shared list is replaced rather than appended to, so repeated loads never duplicate
     * cards; an empty list leaves only the add-card item after rebinding.
     */
    public final void updateSourceCards(List<BctsCardOrigin> cardList) {
        try {
            ExpiryParser.getSourceCards().clear();
            if (!cardList.isEmpty()) {
                ExpiryParser.getSourceCards().addAll(cardList);
            }
            bindSourceCardsAdapter(ExpiryParser.getSourceCards());
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_initialObservers_Exception), e, (Boolean) null);
        }
    }

    /**
     * Click handler for the main button; addCardMode decides whether it submits the add-card form
     * or starts a transfer.
     */
    public final void cardToCardMainClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("cardToCardMainClicked addCardMode = " + addCardMode);
            if (addCardMode)
                submitNewCard();
            else
                startTransfer();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_cardToCardMainClicked_Exception), e, (Boolean) null);
        }
    }

    /**
     * Validates the number, then the year, then the month, stopping at the first failure with its
     * own alert dialog; only when all three pass does it ask the presenter to verify the card.
     */
    public final void submitNewCard() {
        try {
            // Returns silently when the current page is not the add-card item.
            if (addCardViewHolder == null)
                return;
            SourceCardsAdapter.AddCardViewHolder addCardViewHolder = this.addCardViewHolder;
            View view = addCardViewHolder.itemView;
            SetInputViewV2 setInputViewV2 = (SetInputViewV2) view.findViewById(R.id.etCardNumber);
            View view2 = addCardViewHolder.itemView;
            SetInputViewV2 setInputViewV22 = (SetInputViewV2) view2.findViewById(R.id.etCardYear);
            View view3 = addCardViewHolder.itemView;
            SetInputViewV2 setInputViewV23 = (SetInputViewV2) view3.findViewById(R.id.etCardMonth);

            String str = AppUtils2.removeSpaces(setInputViewV2.getEditText().getText().toString());
            String obj = setInputViewV22.getEditText().getText().toString();
            String obj2 = setInputViewV23.getEditText().getText().toString();
            if (!PaymentValidator.isValidCardNumber(str)) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_submitNewCard_Exception), null, null);
                return;
            }
            if (!ExpiryParser.isValidYear(obj)) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_submitNewCard3_Exception), null, null);
                return;
            }
            if (!ExpiryParser.isValidMonth(obj2)) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_submitNewCard2_Exception), null, null);
                return;
            }

            // The expiry is year then month joined with no separator; for example, year "03" and
            // month "08" give "0308".
            String exp = obj + obj2;
            CardOriginPresenter cardOriginPresenter = controller;
            if (cardOriginPresenter != null)
                cardOriginPresenter.verifyCardHolder(str, exp);
            else
                throw new IllegalStateException("controller");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_addNewSourceCard_Exception), e, (Boolean) null);
        }
    }

    /**
     * Checks run in a fixed order, each showing its own alert and stopping: no source card, empty
     * destination, invalid destination number, destination equal to the source PAN, empty amount,
     * then the amount range.
     */
    public final void startTransfer() {
        try {
            BctsCardOrigin bctsCardOrigin = sourceCard;
            if (bctsCardOrigin == null) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer7_Exception), null, null);
                return;
            }
            String jsonSourceCard = ActivityHelper.toJson(bctsCardOrigin);

            EditText editText = (EditText) _$_findCachedViewById(R.id.etCardNumber);
            String destinationCardPan = AppUtils2.removeSpaces(editText.getText().toString());
            // Spaces have already been removed, so a field holding only spaces also counts as
            // empty.
            if (TextUtils.equals(destinationCardPan, "")) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer4_Exception), null, null);
                return;
            }
            if (!PaymentValidator.isValidCardNumber(destinationCardPan)) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer6_Exception), null, null);
                return;
            }
            // Exact text comparison between the space-free destination and the source card's PAN
            // as stored.
            if (TextUtils.equals(destinationCardPan, bctsCardOrigin.getPan())) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer5_Exception), null, null);
                return;
            }
            String removeThousandSeparators = AppUtils.INSTANCE.removeThousandSeparators(((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().toString());
            if (TextUtils.equals(removeThousandSeparators, "")) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer_Exception), null, null);
                return;
            }
            // A value beyond the long range throws here and is only logged by the outer catch,
            // without a dialog.
            long amountRial = Long.parseLong(removeThousandSeparators);
            // The accepted range is 10001 to 100000000 inclusive: 100000001 gets the upper-limit
            // alert, 10000 gets the lower-limit alert, and 10001 opens the transfer page. The
            // upper branch needs no return because the else-if chain already skips the transfer.
            if (amountRial > 100000000) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer2_Exception), null, null);
            } else if (amountRial <= 10000) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_startTransfer3_Exception), null, null);
                return;
            } else {
                // The source card is passed as JSON, the destination as a space-free PAN and the
                // amount as a parsed long.
                startActivity(CardToCardTransferActivity.Companion.createIntent(this, jsonSourceCard, destinationCardPan, amountRial));
                // Clear the form shortly after the transfer page has been opened
                Utils.INSTANCE.getSimpleObservableOnMainThread(1000L).subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        EditText editText2 = (EditText) CardToCardMainActivity.this._$_findCachedViewById(R.id.etCardNumber);
                        editText2.getText().clear();
                        ((SetInputViewV2) CardToCardMainActivity.this._$_findCachedViewById(R.id.setInputViewV2Amount)).getEditText().getText().clear();
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_gotoTransfer_Exception), e, (Boolean) null);
        }
    }

    /**
     * Opens the destination-card list with an empty string; a card picked there comes back through
     * ExpiryParser and is applied in checkSelectedDestinationCard on the next resume.
     */
    public final void onSelectCardClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CardToCardMainActivity onSelectCardClicked ...");
            startActivity(CardToCardDestinationCardsActivity.factory.createIntent(this, ""));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_onSelectCardClicked_Exception), e, (Boolean) null);
        }
    }

    /**
     * Builds a new adapter on every call rather than updating the current one, wires its four
     * LiveData streams to this activity and then replaces the carousel's adapter.
     */
    public final void bindSourceCardsAdapter(List<BctsCardOrigin> dataSet) {
        try {
            // The first page of the carousel is the "add card" item
            List<BctsCardOrigin> arrayList = new ArrayList<>();
            arrayList.add(ExpiryParser.getAddCardItem());
            if (!dataSet.isEmpty()) {
                arrayList.addAll(dataSet);
            }

            // Observers attach to the new adapter before it is set, so no event from it is missed.
            final SourceCardsAdapter sourceCardsAdapter = new SourceCardsAdapter(this);
            sourceCardsAdapter.updateData(arrayList);
            sourceCardsAdapter.getFocusState().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    CardToCardMainActivity.this.onAddCardModeChanged(it);
                }
            });
            sourceCardsAdapter.getItemClick().observe(this, new Observer<BctsCardOrigin>() {
                @Override
                public final void onChanged(BctsCardOrigin it) {
                    CardToCardMainActivity.this.logSourceCardChanged(it);
                }
            });
            sourceCardsAdapter.getDeleteRequest().observe(this, new Observer<BctsCardOrigin>() {
                @Override
                public final void onChanged(BctsCardOrigin it) {
                    CardToCardMainActivity.this.deleteSourceCard(it);
                }
            });
            sourceCardsAdapter.getEditRequest().observe(this, new Observer<BctsCardOrigin>() {
                @Override
                public final void onChanged(BctsCardOrigin it) {
                    CardToCardMainActivity.this.editSourceCard(it);
                }
            });
            DiscreteScrollView discreteScrollView = (DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards);
            // Observers on the outgoing adapter are removed so its LiveData can no longer call
            // back into this activity after replacement.
            if (discreteScrollView.getAdapter() instanceof SourceCardsAdapter) {
                SourceCardsAdapter oldAdapter = (SourceCardsAdapter) discreteScrollView.getAdapter();
                oldAdapter.getFocusState().removeObservers(this);
                oldAdapter.getItemClick().removeObservers(this);
                oldAdapter.getDeleteRequest().removeObservers(this);
                oldAdapter.getEditRequest().removeObservers(this);
            }
            // The item-changed listener is removed before it is added so repeated rebinds register
            // it only once.
            discreteScrollView.setAdapter(sourceCardsAdapter);
            ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards)).removeItemChangedListener(this);
            ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards)).addOnItemChangedListener(this);
            scrollToDefaultCard(arrayList);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_bindSourceCardsAdapter_Exception), e, (Boolean) null);
            // On any failure the carousel is emptied rather than left with a partly wired adapter.
            DiscreteScrollView discreteScrollView2 = (DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards);
            discreteScrollView2.setAdapter(null);
        }
    }

    /**
     * Sets sourceCard directly, because the current page after a rebind might not be reported to
     * onCurrentItemChanged.
     */
    public final void scrollToDefaultCard(List<BctsCardOrigin> dataSet) {
        try {
            // Select the first card marked as default and scroll to it
            Iterator<BctsCardOrigin> it = dataSet.iterator();
            BctsCardOrigin defaultCard = null;
            while (it.hasNext()) {
                BctsCardOrigin next = it.next();
                if (next.isDefault()) {
                    defaultCard = next;
                    break;
                }
            }
            // When no card is default, sourceCard becomes null and startTransfer will ask the user
            // to pick a source card.
            sourceCard = defaultCard;
            ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSourceCards)).scrollToPosition(dataSet.indexOf(sourceCard));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_scrollToDefaultCardPosition_Exception), e, (Boolean) null);
        }
    }

    /**
     * Each page change resets both addCardViewHolder and sourceCard, so at most one of them is
     * non-null and they always match the page on screen.
     */
    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int current) {
        try {
            AppLogger.INSTANCE.debug("onCurrentItemChanged current = " + current);
            this.addCardViewHolder = holder instanceof SourceCardsAdapter.AddCardViewHolder ? (SourceCardsAdapter.AddCardViewHolder) holder : null;
            BctsCardOrigin bctsCardOrigin = null;
            // The card is rebuilt from JSON text held in the holder's view, not taken from the
            // adapter's data list.
            if (holder instanceof SourceCardsAdapter.SourceCardViewHolder) {
                String itemJson = ((SourceCardsAdapter.SourceCardViewHolder) holder).getJsonText().getText().toString();
                AppLogger.INSTANCE.debug("onCurrentItemChanged itemJson = " + itemJson);
                bctsCardOrigin = ActivityHelper.fromJson(itemJson, BctsCardOrigin.class);
            }
            sourceCard = bctsCardOrigin;
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_onCurrentItemChanged_Exception), e, (Boolean) null);
        }
    }

    /**
     * Driven by the adapter's focus state; the view is updated only on an actual change, so
     * repeated equal values do not replay the fade animation.
     */
    public final void onAddCardModeChanged(boolean isAddCard) {
        try {
            AppLogger.INSTANCE.debug("observerIsAddCardLiveData isAddCard = " + isAddCard);
            if (isAddCard != addCardMode) {
                addCardMode = isAddCard;
                applyAddCardMode(addCardMode);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_observerIsAddCardLiveData_Exception), e, (Boolean) null);
        }
    }

    public final void logSourceCardChanged(BctsCardOrigin item) {
        try {
            AppLogger.INSTANCE.debug("observerSourceCardLiveData item= " + item);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_observerSourceCardLiveData_Exception), e, (Boolean) null);
        }
    }

    /**
     * The presenter receives only the card id; any new list reaches this screen through the view
     * model observer, not here.
     */
    public final void deleteSourceCard(BctsCardOrigin item) {
        try {
            AppLogger.INSTANCE.debug("observerSourceCardDeletionLiveData item= " + item);
            CardOriginPresenter cardOriginPresenter = controller;
            if (cardOriginPresenter != null)
                cardOriginPresenter.deleteCardOrigin(item.getId());
            else
                throw new IllegalStateException("controller");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_observerSourceCardDeletionLiveData_Exception), e, (Boolean) null);
        }
    }

    /**
     * The card is sent as JSON with the "CARD_ORIGIN" argument; after an update,
     * checkEditCardResult rebinds from the shared list on resume.
     */
    public final void editSourceCard(BctsCardOrigin item) {
        try {
            AppLogger.INSTANCE.debug("observerSourceCardEditionLiveData item= " + item);
            String json = ActivityHelper.toJson(item);
            startActivity(CardToCardEditActivity.factory.createIntent(this, json, "CARD_ORIGIN"));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_observerSourceCardEditionLiveData_Exception), e, (Boolean) null);
        }
    }

    /**
     * Casts the Koin-resolved lazy value; the first call triggers resolution.
     */
    public final CardViewModel getViewModel() {
        return (CardViewModel) viewModel.getValue();
    }

    /**
     * Empties the view cache so later lookups call findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null)
            hashMap.clear();
    }

    /**
     * Looks up a view by id once and keeps it in cachedViews, so the many repeated lookups in this
     * class skip findViewById.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null)
            this.cachedViews = new HashMap();
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        // A null result is stored too, but since get then returns null again, a later call will
        // repeat findViewById for that id.
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
