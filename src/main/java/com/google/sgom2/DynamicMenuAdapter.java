/*
 * Displays menu entries in a RecyclerView and reports the tapped entry through a LiveData.
 * setItems copies the caller's entries into the adapter's own list and redraws every row. Each
 * view holder binds one position. It shows either a built-in title and image resource, or a
 * server-provided title and an icon loaded with Glide. A tap calls onItemSelected, which sets the
 * LiveData value so observers receive the chosen DynamicMenu.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.velvarex.etc.data.DynamicMenu;
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicMenuAdapter extends RecyclerView.Adapter<DynamicMenuAdapter.MenuItemViewHolder> {
    public final Activity activity;
    /**
     * Holds the most recently tapped entry. It is written with setValue, so onItemSelected must
     * run on the main thread.
     */
    public final MutableLiveData<DynamicMenu> selectedLiveData;
    /**
     * The adapter's own copy of the entries. setItems clears and refills it rather than keeping
     * the caller's list.
     */
    public final ArrayList<DynamicMenu> items = new ArrayList<>();

    public DynamicMenuAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        selectedLiveData = new MutableLiveData<>();
    }

    public final Activity getActivity() {
        return activity;
    }

    public final MutableLiveData<DynamicMenu> getSelectedLiveData() {
        return selectedLiveData;
    }

    /**
     * Replaces all entries and calls notifyDataSetChanged, so every visible row is rebound. An
     * empty list leaves zero rows.
     */
    public final void setItems(List<DynamicMenu> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    public final void onItemSelected(DynamicMenu item) {
        try {
            AppLogger.INSTANCE.debug("OtherServicesAdapter itemSelectedListener item = " + item);
            selectedLiveData.setValue(item);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DynamicMenuAdapter_onItemSelected_Exception), e, null, 8, null);
        }
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActivityHelper.setupActivity(activity);
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_menu, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the copied list, so it changes only through setItems.
        return items.size();
    }

    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final ImageView icon;
        public final TextView title;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.rootSetServiceView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.rootSetServiceView)");
            container =  (ViewGroup) findViewById;
            View findViewById2 = itemView.findViewById(R.id.ivSetService);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.ivSetService)");
            icon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tvSetServiceTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tvSetServiceTitle)");
            title = (TextView) findViewById3;
        }

        /**
         * Looks up the entry at position, wires its click, then fills the title and icon. Any
         * exception, such as null server data, is logged and leaves the row partly bound.
         */
        public final void bind(int position) {
            try {
                Object obj = items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "dataSet[position]");
                DynamicMenu item = (DynamicMenu) obj;

                // The listener captures this entry. When a recycled holder is rebound, the
                // listener is replaced with one for the new position's entry.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onItemSelected(item);
                    }
                });
                // Built-in entries carry resources; server entries carry a title and icon URL
                if (item.getTitleRes() != null && item.getImageRes() != null) {
                    TextView textView = title;
                    AppUtils appUtils = AppUtils.INSTANCE;
                    Integer titleRes = item.getTitleRes();
                    Intrinsics.checkNotNull(titleRes);
                    textView.setText(appUtils.getString(titleRes));
                    icon.setImageResource(item.getImageRes());
                } else {
                    MacsDynamicMenuGetAllData dynamicMenuData = item.getDynamicMenuData();
                    Intrinsics.checkNotNull(dynamicMenuData);
                    title.setText(dynamicMenuData.getTitle());
                    // Glide loads the icon URL asynchronously, scoped to the activity's lifecycle.
                    Glide.with(activity).load(dynamicMenuData.getIcon()).into(icon);
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DynamicMenuAdapter_onClick_Exception), e, null, 8, null);
            }
        }
    }
}
