package com.google.sgom2;

/**
 * One insurance the insurer's site sells: its id (the service type the web screen is opened
 * with), Persian title, English key and icon.
 */
public final class InsuranceType {
    public final int id;
    public final String title;
    public final String key;
    public final int icon;

    public InsuranceType(int id, String title, String key, int icon) {
        this.id = id;
        this.title = title;
        this.key = key;
        this.icon = icon;
    }

    public final int getName() { return id; }
    public final String getTitle() { return title; }
    public final String getKey() { return key; }
    public final int getIcon() { return icon; }
}
