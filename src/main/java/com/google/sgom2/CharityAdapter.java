/*
 * Shows a list of charities in a RecyclerView, each row with a name, a description and an icon
 * decoded from base64 text. setCharities replaces the whole list and redraws every row. Tapping a
 * row publishes that charity through clickedCharity for an observer to act on. Each holder looks
 * up its four views once, so binding only sets values.
 */
package com.google.sgom2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllData;

import java.util.ArrayList;
import java.util.List;

public final class CharityAdapter extends RecyclerView.Adapter<CharityAdapter.CharityViewHolder> {

    /**
     * Owned by the adapter. setCharities copies elements into it, so later changes to the caller's
     * list do not show here.
     */
    public final ArrayList<PsmsCharityGetAllData> charities;
    public final Activity activity;
    /**
     * Holds the last tapped charity. The click listener calls setValue on the main thread, as
     * LiveData requires.
     */
    public final MutableLiveData<PsmsCharityGetAllData> clickedCharity;

    public final MutableLiveData<PsmsCharityGetAllData> getClickedCharity() {
        return this.clickedCharity;
    }

    public final void setCharities(List<PsmsCharityGetAllData> dataSet) {
        this.charities.clear();
        this.charities.addAll(dataSet);
        // Signals a full change, so every visible row rebinds even if only a few items differ.
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.charities.size();
    }

    @NonNull
    public CharityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ActivityHelper.setupActivity(this.activity);
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_charity, parent, false);
        return new CharityViewHolder(view);
    }

    public void onBindViewHolder(@NonNull CharityViewHolder holder, int position) {

        try {

            // Captured so each row's listener reports the item it was last bound with. A recycled
            // row gets a new listener on every bind.
            final PsmsCharityGetAllData charityData = this.charities.get(position);
            holder.getRootView().setOnClickListener((View it) -> {
                clickedCharity.setValue(charityData);
            });
            holder.getNameView().setText(charityData.getName());
            holder.getDescriptionView().setText(charityData.getDescription());
            // The image is decoded from base64 again on every bind, on the main thread.
            Bitmap bitmap = AppUtils.INSTANCE.decodeBase64Image(charityData.getImage());
            holder.getIconView().setImageBitmap(bitmap);

        } catch (Exception e) {
            // A failure while binding is logged rather than thrown, so one bad item does not stop
            // the list. The row may keep values from its earlier item.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CharityAdapter_onBindViewHolder_Exception), e);
        }

    }

    public CharityAdapter(Activity activity) {
        super();

        this.activity = activity;
        this.clickedCharity = new MutableLiveData<>();

        this.charities = new ArrayList<>();
    }

    /**
     * The layout must hold these ids with these view types, or the casts below throw
     * ClassCastException.
     */
    public static final class CharityViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup rootView;
        public final TextView descriptionView;
        public final ImageView iconView;
        public final TextView nameView;

        public final ViewGroup getRootView() {
            return this.rootView;
        }

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public CharityViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.rootCharity);
            this.rootView = (ViewGroup) view;
            view = itemView.findViewById(R.id.tvCharityDesc);
            this.descriptionView = (TextView) view;
            view = itemView.findViewById(R.id.ivInstituteIcon);
            this.iconView = (ImageView) view;
            view = itemView.findViewById(R.id.tvCharityInstituteName);
            this.nameView = (TextView) view;
        }
    }
}
