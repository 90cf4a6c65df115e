/*
 * Shows a list of profile check cards, each filled from one ProfileItem plus a status read from
 * the single UidsGetDigitalProfileData shared by all rows. The caller supplies rows through
 * setItems, and the RecyclerView then creates holders through onCreateViewHolder and fills them
 * through bind(position). The item's type picks which part of the shared data decides the card's
 * passed or failed label, colour and date line. Tapping a card publishes a (data, item) pair on
 * selectionLiveData for an observer to react to.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class DigitalProfileAdapter extends RecyclerView.Adapter<DigitalProfileAdapter.ProfileViewHolder> {
    public final Activity activity;
    public final UidsGetDigitalProfileData digitalProfileData;
    /**
     * Gets a new value on every card tap through selectItem, holding the shared profile data and
     * the tapped item; the tap listeners run on the main thread, which setValue requires.
     */
    public final MutableLiveData<Pair<UidsGetDigitalProfileData, ProfileItem>> selectionLiveData;
    public final MutableLiveData<Pair<UidsGetDigitalProfileData, ProfileItem>> actionLiveData;
    /**
     * Backing list owned by the adapter; setItems copies entries into it, so the caller's list
     * object is not kept and later changes to it are not shown.
     */
    public final ArrayList<ProfileItem> items;

    public DigitalProfileAdapter(Activity activity, UidsGetDigitalProfileData digitalProfileData) {
        this.activity = activity;
        this.digitalProfileData = digitalProfileData;
        this.selectionLiveData = new MutableLiveData<>();
        this.actionLiveData = new MutableLiveData<>();
        this.items = new ArrayList<>();
    }

    public final MutableLiveData<Pair<UidsGetDigitalProfileData, ProfileItem>> getSelectionLiveData() {
        return this.selectionLiveData;
    }

    public final MutableLiveData<Pair<UidsGetDigitalProfileData, ProfileItem>> getActionLiveData() {
        return this.actionLiveData;
    }

    /**
     * Replaces all rows and redraws every visible card; an empty list empties the view, and a null
     * list throws at addAll before anything is redrawn.
     */
    public final void setItems(List<ProfileItem> dataSet) {
        this.items.clear();
        this.items.addAll(dataSet);
        notifyDataSetChanged();
    }

    /**
     * Looks up the six views once per inflated row layout so that each later bind only sets text,
     * colour and listeners.
     */
    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final TextView bodyLabel1;
        public final TextView bodyLabel2;
        public final TextView bodyValue;
        public final CardView cardRoot;
        public final TextView headerLabel;
        public final TextView headerValue;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.cvRoot);
            this.cardRoot = cardView;
            TextView headerLabelView = (TextView) itemView.findViewById(R.id.tvHeaderLabel);
            this.headerLabel = headerLabelView;
            TextView bodyLabel1View = (TextView) itemView.findViewById(R.id.tvLabelBody1);
            this.bodyLabel1 = bodyLabel1View;
            TextView headerValueView = (TextView) itemView.findViewById(R.id.tvHeaderValue);
            this.headerValue = headerValueView;
            TextView bodyLabel2View = (TextView) itemView.findViewById(R.id.tvLabelBody2);
            this.bodyLabel2 = bodyLabel2View;
            TextView bodyValueView = (TextView) itemView.findViewById(R.id.tvBody2);
            this.bodyValue = bodyValueView;
        }

        /**
         * Sets title and description for every type, then branches on type: 0 uses the Shahkar
         * result, 1 person info, 2 only hides bodyValue, 3 accreditation. For any other type, and
         * for type 2, headerValue and bodyLabel2 keep whatever text and colour this holder last
         * showed. Any exception, such as an out-of-range position, is logged and the row keeps its
         * previous content.
         */
        public final void bind(int position) {
            try {
                final Object entry = DigitalProfileAdapter.this.items.get(position);
                final ProfileItem profileItem = (ProfileItem) entry;
                // The listener captures this row's item, so a recycled holder reports the item it
                // was bound to most recently.
                this.cardRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DigitalProfileAdapter.this.selectItem(profileItem);
                    }
                });
                this.headerLabel.setText(profileItem.getTitle());
                this.bodyLabel1.setText(profileItem.getDescription());
                int type = profileItem.getType();
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                bindAccreditation(profileItem);
                            }
                        } else {
                            bindEmpty(profileItem);
                        }
                    } else {
                        bindPersonInfo(profileItem);
                    }
                } else {
                    bindShahkar(profileItem);
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_onClick_Exception), e, null, 8, null);
            }
        }

        /**
         * Passed path shows the passed colour and label plus the Shahkar creation date; otherwise
         * the failed colour, label and no-date text are shown.
         */
        public final void bindShahkar(ProfileItem profileItem) {
            try {
                // bodyValue is hidden on both outcomes, so only headerValue and bodyLabel2 carry
                // the status.
                ExtensionsKt.invisible(this.bodyValue);
                if (DigitalProfileAdapter.this.getDigitalProfileData().getShahkar().isPass()) {
                    setPassedStyle();
                    setPassedValue();
                    setDateText(DigitalProfileAdapter.this.getDigitalProfileData().getShahkar().getCreateDate());
                    return;
                }
                setFailedStyle();
                setFailedValue();
                setNoDateText();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_bindShahkar_Exception), e, null, 8, null);
            }
        }

        /**
         * Both the person info and the person image checks must pass; the date shown comes from
         * the image check. Example: info passed but image failed gives the failed label and no
         * date.
         */
        public final void bindPersonInfo(ProfileItem profileItem) {
            try {
                ExtensionsKt.invisible(this.bodyValue);
                if (DigitalProfileAdapter.this.getDigitalProfileData().getPersonInfo().isPass() && DigitalProfileAdapter.this.getDigitalProfileData().getPersonImage().isPass()) {
                    setPassedStyle();
                    setPassedValue();
                    setDateText(DigitalProfileAdapter.this.getDigitalProfileData().getPersonImage().getCreateDate());
                    return;
                }
                setFailedStyle();
                setFailedValue();
                setNoDateText();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_bindPersonInfo_Exception), e, null, 8, null);
            }
        }

        public final void bindEmpty(ProfileItem profileItem) {
            try {
                ExtensionsKt.invisible(this.bodyValue);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_bindEmpty_Exception), e, null, 8, null);
            }
        }

        /**
         * Same passed or failed pattern as bindShahkar, driven by the accreditation result and its
         * creation date.
         */
        public final void bindAccreditation(ProfileItem profileItem) {
            try {
                ExtensionsKt.invisible(this.bodyValue);
                if (DigitalProfileAdapter.this.getDigitalProfileData().getAccreditation().isPass()) {
                    setPassedStyle();
                    setPassedValue();
                    setDateText(DigitalProfileAdapter.this.getDigitalProfileData().getAccreditation().getCreateDate());
                    return;
                }
                setFailedStyle();
                setFailedValue();
                setNoDateText();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_bindAccreditation_Exception), e, null, 8, null);
            }
        }

        /**
         * headerValue and bodyLabel2 get the same colour so the status label and the date line
         * always match.
         */
        public final void setPassedStyle() {
            this.headerValue.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_digital_profile_1));
            this.bodyLabel2.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_digital_profile_1));
        }

        public final void setFailedStyle() {
            this.headerValue.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_digital_profile_2));
            this.bodyLabel2.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_digital_profile_2));
        }

        public final void setPassedValue() {
            this.headerValue.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_adapter_set_passed_value_label));
        }

        public final void setFailedValue() {
            this.headerValue.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_adapter_set_failed_value_label));
        }

        public final void setNoDateText() {
            this.bodyLabel2.setText(AppUtils.INSTANCE.getString(R.string.digital_profile_adapter_set_no_date_text_label));
        }

        /**
         * A null date shows an empty line; otherwise the ISO string goes through isoDateToPersian
         * before display.
         */
        public final void setDateText(String dateTime) {
            String date;
            TextView textView = this.bodyLabel2;
            if (dateTime != null) {
                date = AppUtils.INSTANCE.isoDateToPersian(dateTime);
            } else {
                date = "";
            }
            textView.setText(date);
        }
    }

    /**
     * Pairs the tapped item with the shared profile data so observers get both in one value;
     * failures are logged and no value is published.
     */
    public final void selectItem(ProfileItem profileItem) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileAdapter itemSelectedListener item = " + profileItem);
            this.selectionLiveData.setValue(new Pair<>(this.digitalProfileData, profileItem));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileAdapter_selectItem_Exception), e, null, 8, null);
        }
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on every row inflation, before the layout is built.
        ActivityHelper.setupActivity(this.activity);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digital_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final UidsGetDigitalProfileData getDigitalProfileData() {
        return this.digitalProfileData;
    }
}
