package com.google.sgom2;

/**
 * A tile of the insurance grid: the service type it opens, its title and icon.
 */
public final class InsuranceServiceItem {
    public final int name;
    public final String title;
    public final int iconRes;

    public InsuranceServiceItem(int name, String title, int iconRes) {
        this.name = name;
        this.title = title;
        this.iconRes = iconRes;
    }

    public final int getName() { return name; }
    public final String getTitle() { return title; }
    public final int getIconRes() { return iconRes; }
}
