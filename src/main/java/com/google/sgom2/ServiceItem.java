/*
 * An immutable, serializable service entry holding an integer type plus string and drawable
 * resource ids for its title and image. The Gson serialized names match the field names.
 */
package com.google.sgom2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ServiceItem implements Serializable {
    @SerializedName("serviceType")
    public final int serviceType;
    @SerializedName("serviceTitle")
    public final int serviceTitle;
    @SerializedName("serviceImage")
    public final int serviceImage;

    /**
     * Title and image are resource ids, so they are resolved against the app's resources when
     * displayed, not stored as text or images.
     */
    public ServiceItem(int serviceType, @StringRes int serviceTitle, @DrawableRes int serviceImage) {
        this.serviceType = serviceType;
        this.serviceTitle = serviceTitle;
        this.serviceImage = serviceImage;
    }

    public final int getServiceType() {
        return serviceType;
    }

    public final int getServiceTitle() {
        return serviceTitle;
    }

    public final int getServiceImage() {
        return serviceImage;
    }
}
