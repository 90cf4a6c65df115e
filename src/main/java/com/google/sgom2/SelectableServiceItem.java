/*
 * Serializable model for one checkable service entry: a mutable checked flag plus string and
 * drawable resource ids, with Gson names for JSON mapping.
 */
package com.google.sgom2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SelectableServiceItem implements Serializable {
    @SerializedName("isChecked")
    public boolean checked;
    @SerializedName("serviceImage")
    public final int imageRes;
    @SerializedName("serviceTitle")
    public final int titleRes;

    public SelectableServiceItem(boolean isChecked, @StringRes int serviceTitle, @DrawableRes int serviceImage) {
        this.checked = isChecked;
        this.titleRes = serviceTitle;
        this.imageRes = serviceImage;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean z) {
        this.checked = z;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    /**
     * The hash comes from titleRes alone, so two items with the same title hash alike whatever
     * their checked state or image; equals is not overridden, so identity equality still applies.
     */
    @Override
    public int hashCode() {
        return this.titleRes;
    }
}
