package com.google.sgom2;

import ir.velvarex.etc.model.setPlus.MacsBannerGetAllData;

import java.util.ArrayList;
import java.util.List;

/** The banners of the credit dashboard's slider; a default banner stands in when none came. */
public final class BannerStore {
    public static final List<MacsBannerGetAllData> banners = new ArrayList<>();

    public static List<MacsBannerGetAllData> getBanners() {
        return banners;
    }

    /** An empty banner shown for five seconds (the slider shows the credit picture for it). */
    public static MacsBannerGetAllData getDefaultBanner() {
        return new MacsBannerGetAllData(0, "", "", "", "", 0, 0, 5, 0);
    }
}
