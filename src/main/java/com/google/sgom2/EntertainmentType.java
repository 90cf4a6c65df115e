package com.google.sgom2;

/**
 * One kind of ticket or game the entertainment pages sell: the type id the page and the payment
 * are sent with, and the title and icon its screens show.
 */
public final class EntertainmentType {
    public final int typeId;
    public final int titleRes;
    public final int iconRes;

    public EntertainmentType(int typeId, int titleRes, int iconRes) {
        this.typeId = typeId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final int getTypeId() { return typeId; }
    public final int getCode() { return typeId; }
    public final int getTitleRes() { return titleRes; }
    public final int getIconRes() { return iconRes; }
}
