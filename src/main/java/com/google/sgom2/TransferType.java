package com.google.sgom2;

/** One service of the financial and credit hub: its type id, title, name and icon. */
public final class TransferType {
    public final int type;
    public final int title;
    public final String name;
    public final int icon;

    public TransferType(int type, int title, String name, int icon) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.icon = icon;
    }

    public final int getType() {
        return type;
    }

    public final int getTitle() {
        return title;
    }

    public final String getName() {
        return name;
    }

    public final int getIcon() {
        return icon;
    }
}
