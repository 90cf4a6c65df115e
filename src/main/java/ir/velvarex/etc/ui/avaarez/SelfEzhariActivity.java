/*
 * Runs a screen where the user picks an origin and a destination from the same fixed list, each
 * through a list bottom sheet, and can open a pre-invoice sheet. Picks come back through
 * onSingleItemClick, which tells origin from destination by the sheet's tag, fills the matching
 * input and sets a flag. The options recycler becomes visible only once both flags are true.
 * Payment confirmation is received but does nothing beyond a null check.
 */
package ir.velvarex.etc.ui.avaarez;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ListBottomSheetFragment;
import com.google.sgom2.OptionsAdapter;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class SelfEzhariActivity extends AppCompatActivity implements ListBottomSheetFragment.OnBottomSheetListItemClickListener, PreInvoiceBottomSheetFragment.PaymentSelectionListener {
    public HashMap _$_findViewCache;
    /**
     * Each flag is set when its pick arrives and is never reset in this class. Together the two
     * flags decide whether the recycler is visible.
     */
    public boolean isDestinationSelected;
    public boolean isOriginSelected;
    /**
     * Filled by populateOptions during onCreate, and this same list object is handed to both the
     * origin and the destination sheets.
     */
    public final ArrayList<String> options = new ArrayList<>();

    static {
        new SelfEzhariCompanion(null);
    }

    public static final class SelfEzhariCompanion {
        public SelfEzhariCompanion() {
        }

        public SelfEzhariCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Same lazy id-to-view cache as in the about screen: each id is looked up once, and a null
     * result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_self_ezhari);
        // The adapter receives only the activity and not the options list. populateOptions fills
        // that list afterwards, for use by the bottom sheets.
        OptionsAdapter optionsAdapter = new OptionsAdapter(this);
        RecyclerView rcvSelfEzhaari = (RecyclerView) _$_findCachedViewById(R.id.rcvSelfEzhaari);
        Intrinsics.checkNotNullExpressionValue(rcvSelfEzhaari, "rcvSelfEzhaari");
        rcvSelfEzhaari.setAdapter(optionsAdapter);
        optionsAdapter.notifyDataSetChanged();
        populateOptions();
        setupHeader();
    }

    public final void setupHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ez_vector);
        TextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.self_ezhari_title));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SelfEzhariActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Appends rather than replaces, so each call adds all seven names again. onCreate calls it
     * once per activity instance.
     */
    public final void populateOptions() {
        this.options.add("بروجرد");
        this.options.add("بجنورد");
        this.options.add("برازجان");
        this.options.add("بروجن");
        this.options.add("بیرجند");
        this.options.add("بیوجرد :)");
        this.options.add("بیوجرسی :)");
    }

    /**
     * Opens the list sheet under a tag that onSingleItemClick later matches to treat the pick as
     * the origin. The null argument with mask 4 asks newInstance$default to use the default for
     * its third parameter.
     */
    public final void onOriginClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("SelfEzhariActivity", "onOriginClicked: ");
        ListBottomSheetFragment.Companion companion = ListBottomSheetFragment.companion;
        ArrayList<String> arrayList = this.options;
        String string = getString(R.string.bottom_sheet_select_origin);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bottom_sheet_select_origin)");
        ListBottomSheetFragment.Companion.newInstance$default(companion, arrayList, string, null, 4, null).show(getSupportFragmentManager(), "SELF_EZHAARI_SELECT_ORIGIN");
    }

    /**
     * Mirrors onOriginClicked with the destination title and tag, and the sheet shows the same
     * options list.
     */
    public final void onDestinationClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("SelfEzhariActivity", "onDestinationClicked: ");
        ListBottomSheetFragment.Companion companion = ListBottomSheetFragment.companion;
        ArrayList<String> arrayList = this.options;
        String string = getString(R.string.bottom_sheet_select_destination);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.botto…sheet_select_destination)");
        ListBottomSheetFragment.Companion.newInstance$default(companion, arrayList, string, null, 4, null).show(getSupportFragmentManager(), "SELF_EZHAARI_SELECT_DESTINATION");
    }

    /**
     * Shows a fresh pre-invoice sheet with no arguments each time it is clicked.
     */
    public final void onPayClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("SelfEzhariActivity", "onPayClicked: ");
        new PreInvoiceBottomSheetFragment().show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    @Override
    public void onSingleItemClick(String fragmentTag, String clickedItem) {
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        Intrinsics.checkNotNullParameter(clickedItem, "clickedItem");
        Log.d("SelfEzhariActivity", "clickedItem: " + clickedItem);
        // The switch compares the tag's hashCode first and then confirms each branch with equals,
        // so a tag that only shares a hash falls through. A tag that matches neither constant is
        // ignored.
        int hashCode = fragmentTag.hashCode();
        if (hashCode != -2052199775) {
            if (hashCode == -1502018221 && fragmentTag.equals("SELF_EZHAARI_SELECT_DESTINATION")) {
                this.isDestinationSelected = true;
                // The side just picked is passed as true along with the other side's stored flag,
                // so the recycler appears only when this pick completes the pair. For example,
                // choosing the destination first passes (false, true) and the recycler stays
                // hidden; choosing the origin next passes (true, true) and shows it. Choosing the
                // same side again only replaces its input text.
                updateRecyclerVisibility(this.isOriginSelected, true);
                ((SetInputViewV2) _$_findCachedViewById(R.id.setInputV2SelfEzhariDestination)).setText(clickedItem);
                ((SetInputViewV2) _$_findCachedViewById(R.id.setInputV2SelfEzhariDestination)).setBackgoundColor(R.color.color_self_ezhari);
            }
        } else if (fragmentTag.equals("SELF_EZHAARI_SELECT_ORIGIN")) {
            this.isOriginSelected = true;
            updateRecyclerVisibility(true, this.isDestinationSelected);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputV2SelfEzhariOrigin)).setText(clickedItem);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputV2SelfEzhariOrigin)).setBackgoundColor(R.color.color_self_ezhari);
        }
    }

    /**
     * Shows the recycler only when both arguments are true. Each of the other three combinations
     * takes the hiding path below.
     */
    public final void updateRecyclerVisibility(boolean isOriginSelected, boolean isDestinationSelected) {
        if (isDestinationSelected && isOriginSelected) {
            RecyclerView rcvSelfEzhaari = (RecyclerView) _$_findCachedViewById(R.id.rcvSelfEzhaari);
            Intrinsics.checkNotNullExpressionValue(rcvSelfEzhaari, "rcvSelfEzhaari");
            ExtensionsKt.visible(rcvSelfEzhaari);
            return;
        }
        RecyclerView rcvSelfEzhaari2 = (RecyclerView) _$_findCachedViewById(R.id.rcvSelfEzhaari);
        Intrinsics.checkNotNullExpressionValue(rcvSelfEzhaari2, "rcvSelfEzhaari");
        ExtensionsKt.invisible(rcvSelfEzhaari2);
    }
}
