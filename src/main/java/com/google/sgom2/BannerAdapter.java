/*
 * Feeds the banner list to a RecyclerView slider. Each row inflates one card image view, and
 * binding picks a banner by position, loading its image URL with Glide or falling back to a local
 * picture.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.MacsBannerGetAllData;

import java.util.List;

/**
 * Banner slider of the credit dashboard. When endless, the slider counts Integer.MAX_VALUE items
 * and position modulo the list size picks the banner.
 */
public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    public final Activity activity;
    public final List<MacsBannerGetAllData> banners;
    public final boolean endless;

    public BannerAdapter(Activity activity, List<MacsBannerGetAllData> banners, boolean endless) {
        this.activity = activity;
        this.banners = banners;
        this.endless = endless;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Position is reduced modulo the list size: with 3 banners, position 7 shows banner 1. The
        // list must hold at least one banner, since a size of 0 makes the modulo throw.
        MacsBannerGetAllData banner = banners.get(position % banners.size());
        // An empty URL shows the built-in credit drawable instead of a Glide load.
        if (banner.getImageUrl().isEmpty()) {
            holder.image.setImageResource(R.drawable.ic_credit);
        } else {
            Glide.with(activity).load(banner.getImageUrl()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return endless ? Integer.MAX_VALUE : banners.size();
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain an ImageView with the id ivCreditCard.
            image = (ImageView) itemView.findViewById(R.id.ivCreditCard);
        }
    }
}
