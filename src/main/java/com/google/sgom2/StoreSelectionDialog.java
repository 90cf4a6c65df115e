/*
 * Shows a dialog offering up to three app stores and reports the user's choice or cancellation to
 * an optional listener. The constructor builds everything through setup. setup picks the layout
 * and cancelability from compactLayout, collects the links for the store types it knows, hides
 * each icon whose link stays empty, and wires the clicks. A store tap passes a Pair of the store
 * object and its link to onStoreSelected; the close view or a cancel passes compactLayout to
 * onCancelled. Each of these handlers then dismisses the dialog. The listener can only be set
 * after construction, so handlers read the field when clicked rather than capturing it.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.GetLatestLink;
import ir.velvarex.etc.ui.model.CafeBazaar;
import ir.velvarex.etc.ui.model.Myket;
import ir.velvarex.etc.ui.model.PlayStore;
import ir.velvarex.etc.ui.model.Store;

import java.util.List;
import java.util.Objects;
import kotlin.Pair;

public final class StoreSelectionDialog extends AppCompatDialog {
    public interface Listener {
        void onStoreSelected(Pair<? extends Store, String> store);

        void onCancelled(boolean isCompactLayout);
    }

    public final Activity activity;
    public final boolean compactLayout;
    public final List<GetLatestLink> links;
    /**
     * May be null; every handler checks it first, so a dialog shown without setListener just
     * dismisses on a tap.
     */
    public StoreSelectionDialog.Listener listener;

    public StoreSelectionDialog(@NonNull Activity activity, boolean compactLayout, List<GetLatestLink> links) {
        super(activity, R.style.SetDialogTheme);
        this.activity = activity;
        this.compactLayout = compactLayout;
        this.links = links;
        setup();
    }

    /**
     * Returns this so it can be chained after the constructor, e.g. new
     * StoreSelectionDialog(activity, false, links).setListener(l).show().
     */
    public final StoreSelectionDialog setListener(@NonNull StoreSelectionDialog.Listener mListener) {
        this.listener = mListener;
        return this;
    }

    private void setup() {
        try {
            ActivityHelper.setupActivity(activity);
            // compactLayout also controls cancelability. When it is true, back presses and outside
            // taps can't cancel, so only a store icon or the close view ends the dialog.
            if (compactLayout) {
                setContentView(R.layout.dialog_store_selection);
                setCancelable(false);
            } else {
                setContentView(R.layout.dialog_store_selection_compact);
                setCancelable(true);
            }

            // One-element holders so the click listeners can read the links
            final String[] bazaarLink = new String[1];
            // If links has no entry for a store, its holder keeps this initial value and the
            // store's icon is hidden below.
            bazaarLink[0] = "";
            final String[] playStoreLink = new String[1];
            playStoreLink[0] = "";
            final String[] myketLink = new String[1];
            myketLink[0] = "";

            // A later entry with the same type id overwrites an earlier one, so the last link of
            // each type wins; type ids other than 1, 2 and 4 set no link.
            for (GetLatestLink link : links) {
                switch (link.getLinkTypeId()) {
                    case 1:
                        // Bazaar
                        bazaarLink[0] = link.getValue();
                        break;
                    case 2:
                        // Play Store
                        playStoreLink[0] = link.getValue();
                        break;
                    case 4:
                        // Myket
                        myketLink[0] = link.getValue();
                        break;
                    case 5:
                        link.getValue();
                        break;
                }
            }

            if (Objects.equals(bazaarLink[0], "")) {
                ((ImageView) findViewById(R.id.ivBazaar)).setVisibility(View.GONE);
            }
            if (Objects.equals(myketLink[0], "")) {
                ((ImageView) findViewById(R.id.ivMyket)).setVisibility(View.GONE);
            }
            if (Objects.equals(playStoreLink[0], "")) {
                ((ImageView) findViewById(R.id.ivPlayStore)).setVisibility(View.GONE);
            }

            ((ImageView) findViewById(R.id.ivBazaar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onStoreSelected(new Pair<Store, String>(new CafeBazaar(), bazaarLink[0]));
                    }
                    dismiss();
                }
            });
            ((ImageView) findViewById(R.id.ivMyket)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onStoreSelected(new Pair<Store, String>(new Myket(), myketLink[0]));
                    }
                    dismiss();
                }
            });
            ((ImageView) findViewById(R.id.ivPlayStore)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onStoreSelected(new Pair<Store, String>(new PlayStore(), playStoreLink[0]));
                    }
                    dismiss();
                }
            });
            // The close view is optional; the null check lets a layout without vClose still build.
            View close = findViewById(R.id.vClose);
            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCancelled(compactLayout);
                        }
                        dismiss();
                    }
                });
            }

            // Cancellation by back press or outside touch only happens when the dialog is
            // cancelable, which is when compactLayout is false.
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCancelled(compactLayout);
                    }
                    dismiss();
                }
            });
        } catch (Exception ex) {
            // Any failure while building is logged and the dialog is dismissed at once. For
            // example, a layout missing one of the icon ids makes findViewById return null and
            // throw at setVisibility.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.StoreSelectionDialog_onCancel_Exception), ex, null, 8, null);
            dismiss();
        }
    }
}
