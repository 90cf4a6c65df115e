/*
 * Shows the saved destination cards in a list, filters it as text is typed, and turns a tap on a
 * row into a selection, an edit or a delete. onCreate runs initialize, which builds the controller
 * around the Koin view model, wires the toolbar and search box, registers the view model observer
 * and only then asks the controller to load cards. Every list the screen binds comes from a
 * mutable list held by ExpiryParser: replaceCards refills it from the view model, filterCards
 * reads it, and checkBackFromEdit rebinds it in onResume when ExpiryParser's edit-success flag is
 * true. Each step method wraps its own body in a try that logs failures, so one failing step does
 * not stop the next.
 */
package ir.velvarex.etc.ui.cardToCard.destinationCards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.CardDestinationAdapter;
import com.google.sgom2.CardDestinationController;
import com.google.sgom2.DestinationViewModel;
import com.google.sgom2.ExpiryParser;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.BctsCardDestination;
import ir.velvarex.etc.ui.cardToCard.edit.CardToCardEditActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class CardToCardDestinationCardsActivity extends AppCompatActivity {
    /**
     * Shared builder for the intent that opens this screen, so the extras land under the same keys
     * that readExtras looks for.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Maps a view id to its View; it stays null until the first _$_findCachedViewById call creates
     * it.
     */
    public HashMap _$_findViewCache;

    /**
     * Assigned in initialize before any step uses it. If it is still null, loadCards and
     * deleteDestination throw UninitializedPropertyAccessException, which their own catch blocks
     * log.
     */
    public CardDestinationController controller;
    /**
     * Koin-backed lazy holder: the DestinationViewModel is resolved on the first getValue, and
     * getViewModel is the only place that calls it.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(DestinationViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The json string goes into its own Bundle, and that Bundle is stored as one extra. A
         * reader must first fetch the Bundle by BUNDLE_KEY and then the json by its own key, as
         * readExtras does.
         */
        public final Intent createIntent(Context context, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Bundle bundle = new Bundle();
            bundle.putString("CardToCardDestinationCardsActivity_json", json);
            Intent intent = new Intent(context, CardToCardDestinationCardsActivity.class);
            intent.putExtra("CardToCardDestinationCardsActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    public final DestinationViewModel getViewModel() {
        return (DestinationViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_card_to_card_destination_cards);
        // Runs after setContentView because every step looks up views in the inflated layout.
        initialize();
    }

    public final void initialize() {
        try {
            // Created first because loadCards and deleteDestination need it. If this constructor
            // throws, every later step in this try is skipped.
            this.controller = new CardDestinationController(this, getViewModel());
            // Clears the flag, so a true value set before this screen opened does not make the
            // first onResume rebind the list.
            ExpiryParser.setBackFromEditSuccess(false);
            setupToolbar();
            readExtras();
            // The observer is registered before loadCards starts a load, so it is already attached
            // when the view model changes.
            observeCards();
            setupSearch();
            loadCards();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_card_to_card_destination_cards);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.card_to_card_destination_cards_activity_setup_toolbar_label));
            // The on-screen back arrow does the same as the system back button.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CardToCardDestinationCardsActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void readExtras() {
        try {
            // The json extra is only checked here. If the key is present with a null value,
            // checkNotNull throws and the catch logs it. The string itself is not stored in any
            // field.
            if (getIntent().getBundleExtra("CardToCardDestinationCardsActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("CardToCardDestinationCardsActivity_BUNDLE_KEY");
                if (bundleExtra != null && bundleExtra.containsKey("CardToCardDestinationCardsActivity_json")) {
                    Intrinsics.checkNotNull(bundleExtra.getString("CardToCardDestinationCardsActivity_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void setupSearch() {
        try {
            ((SetInputViewV2) _$_findCachedViewById(R.id.destinationCardSearch)).getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Runs after every edit of the search box, so each keystroke filters the full
                // ExpiryParser list again rather than the previous filtered result.
                @Override
                public void afterTextChanged(Editable s) {
                    CardToCardDestinationCardsActivity.this.filterCards(s);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void loadCards() {
        try {
            CardDestinationController cardDestinationController = this.controller;
            if (cardDestinationController != null) {
                cardDestinationController.loadCardDestinations(1, 100);
            } else {
                // Reached only if initialize never assigned controller; the thrown exception lands
                // in this method's catch.
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_getAllDestinationCards_Exception), e, null, 8, null);
        }
    }

    public final void filterCards(Editable s) {
        try {
            AppLogger.INSTANCE.debug("searchDestinationCards s = " + s);
            // With no text, or text that StringsKt.isBlank accepts, the full shared list is shown unfiltered.
            if (s == null || StringsKt.isBlank(s)) {
                bindAdapter(ExpiryParser.getCardDestinations());
                return;
            }
            // This is the same list that replaceCards clears and refills, so a search covers
            // whatever was loaded last.
            List<BctsCardDestination> source = ExpiryParser.getCardDestinations();
            Collection filtered = new ArrayList();
            for (Object element$iv$iv : source) {
                BctsCardDestination card = (BctsCardDestination) element$iv$iv;
                boolean matches = false;
                // A card is kept when either its pan or its title passes the StringsKt.contains$default check against
                // the typed text. A card that matches only by title still shows.
                if (StringsKt.contains(card.getPan(), s.toString(), false)
                        || StringsKt.contains(card.getTitle(), s.toString(), false)) {
                    matches = true;
                }
                if (matches) {
                    filtered.add(element$iv$iv);
                }
            }
            // Example: card A with pan "1234" and title "Home", card B with pan "5678" and title
            // "Work". Text "34" keeps A by pan, and "or" keeps B by title. "OR" keeps neither,
            // because ignoreCase is false and the case must match.
            List list = (List) filtered;
            bindAdapter(list);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_searchDestinationCards_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first resume right after onCreate.
        checkBackFromEdit();
    }

    public final void checkBackFromEdit() {
        try {
            AppLogger.INSTANCE.debug("CardToCardDestinationCardsActivity checkIsBackFromEditCardPage isBackFromEditCardPageAndIsSuccessUpdateDestinationCard = " + ExpiryParser.isBackFromEditSuccess());
            // Rebinds the list as ExpiryParser now holds it. The flag is then reset, so later
            // resumes do not rebind again until something sets it to true once more.
            if (ExpiryParser.isBackFromEditSuccess()) {
                bindAdapter(ExpiryParser.getCardDestinations());
                ExpiryParser.setBackFromEditSuccess(false);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_checkIsBackFromEditCardPage_Exception), e, null, 8, null);
        }
    }

    public final void observeCards() {
        try {
            // LiveData observation is tied to this activity's lifecycle, so updates arrive only
            // while it is at least started, and the observer is removed when the activity is
            // destroyed.
            getViewModel().getCardDestinations().observe(this, new Observer<List<BctsCardDestination>>() {
                @Override
                public void onChanged(List<BctsCardDestination> it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CardToCardDestinationCardsActivity.this.replaceCards(it);
                }
            });
            // Sets the view model's list to a new empty one after the observer is attached. If
            // that value reaches the observer, replaceCards empties the shared list and an empty
            // list is shown until loaded cards arrive.
            getViewModel().setCardDestinations(new ArrayList());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_initialObservers_Exception), e, null, 8, null);
        }
    }

    public final void replaceCards(List<BctsCardDestination> list) {
        try {
            // Clearing and refilling in place keeps the one list object that filterCards and
            // checkBackFromEdit read. An empty incoming list therefore leaves the shared list
            // empty rather than keeping stale cards, and the isEmpty check only skips a pointless
            // addAll.
            ExpiryParser.getCardDestinations().clear();
            if (!list.isEmpty()) {
                ExpiryParser.getCardDestinations().addAll(list);
            }
            bindAdapter(ExpiryParser.getCardDestinations());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_observerAllDestinationCards_Exception), e, null, 8, null);
        }
    }

    public final void bindAdapter(List<BctsCardDestination> list) {
        try {
            AppLogger.INSTANCE.debug("CardToCardDestinationCardsActivity bindDestinationCardAdapter...");
            // Each call makes a new adapter with three observers of its own, tied to this
            // activity's lifecycle. The previous adapter's observers are removed first.
            RecyclerView.Adapter previous = ((RecyclerView) _$_findCachedViewById(R.id.rvDestinationCards)).getAdapter();
            if (previous instanceof CardDestinationAdapter) {
                CardDestinationAdapter old = (CardDestinationAdapter) previous;
                old.getSelectionLiveData().removeObservers(this);
                old.getEditLiveData().removeObservers(this);
                old.getDeleteLiveData().removeObservers(this);
            }
            CardDestinationAdapter adapter = new CardDestinationAdapter(this);
            // The adapter receives the list exactly as passed, which is either the whole
            // ExpiryParser list or a filtered copy of it.
            adapter.setItems(list);
            // The three LiveData streams map row actions to handlers: selection goes to
            // onDestinationSelected, edit to openEdit and delete to deleteDestination.
            adapter.getSelectionLiveData().observe(this, new Observer<BctsCardDestination>() {
                @Override
                public void onChanged(BctsCardDestination it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CardToCardDestinationCardsActivity.this.onDestinationSelected(it);
                }
            });
            adapter.getEditLiveData().observe(this, new Observer<BctsCardDestination>() {
                @Override
                public void onChanged(BctsCardDestination it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CardToCardDestinationCardsActivity.this.openEdit(it);
                }
            });
            adapter.getDeleteLiveData().observe(this, new Observer<BctsCardDestination>() {
                @Override
                public void onChanged(BctsCardDestination it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CardToCardDestinationCardsActivity.this.deleteDestination(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvDestinationCards);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvDestinationCards");
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_bindDestinationCardAdapter_Exception), e, null, 8, null);
            // On any failure the RecyclerView is left with no adapter, so it shows nothing rather
            // than a list with only some handlers wired.
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvDestinationCards);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvDestinationCards");
            recyclerView2.setAdapter(null);
        }
    }

    public final void onDestinationSelected(BctsCardDestination item) {
        try {
            AppLogger.INSTANCE.debug("observerDestinationCardLiveData item = " + item);
            // The chosen card is handed over only through ExpiryParser. No result intent is set
            // before finish closes this screen.
            ExpiryParser.selectCardDestination(item);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_observerDestinationCardLiveData_Exception), e, null, 8, null);
        }
    }

    public final void openEdit(BctsCardDestination item) {
        try {
            AppLogger.INSTANCE.debug("observerDestinationCardEditionLiveData item = " + item);
            // The card travels to the edit screen as JSON.
            String json = ActivityHelper.toJson(item);
            // "CARD_DESTINATION" is the type string that CardToCardEditActivity compares in
            // bindCardData and cardRegisterClicked to take its destination branch.
            startActivity(CardToCardEditActivity.factory.createIntent(this, json, "CARD_DESTINATION"));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_observerDestinationCardEditionLiveData_Exception), e, null, 8, null);
        }
    }

    public final void deleteDestination(BctsCardDestination item) {
        try {
            AppLogger.INSTANCE.debug("observerDestinationCardDeletionLiveData item = " + item);
            CardDestinationController cardDestinationController = this.controller;
            if (cardDestinationController != null) {
                // Only the card's id is sent. This method does not change the shown list itself.
                cardDestinationController.deleteCardDestination(item.getId());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardDestinationCardsActivity_observerDestinationCardDeletionLiveData_Exception), e, null, 8, null);
        }
    }

    // Looks up a view once and keeps it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View it = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null result from findViewById is stored but reads back as null, so a view that is
        // missing is looked up again on every call.
        if (it == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return it;
    }
}
