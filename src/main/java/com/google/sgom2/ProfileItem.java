package com.google.sgom2;

/**
 * One row of the digital-profile list: its type (0 shahkar, 1 personal information, 2 signature,
 * 3 validation), title and description.
 */
public final class ProfileItem {
    public final int type;
    public final String title;
    public final String description;

    public ProfileItem(int type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ProfileItem(type=" + type + ", title=" + title + ", description=" + description + ")";
    }
}
