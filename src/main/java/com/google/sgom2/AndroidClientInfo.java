/*
 * Holds eight Android build properties in final fields and exposes them through the generic
 * ServiceDetails getters, each property filling one slot: device as title, fingerprint as
 * subtitle, hardware as description, manufacturer as icon URL, model as deep link, osBuild as
 * action label, product as footer and sdkVersion as code. Instances come from the nested Builder,
 * whose setters fill the same slots and whose getSubtitle() call builds the object. Equality and
 * hashing use all eight values, with null allowed in each.
 */
package com.google.sgom2;

import androidx.annotation.Nullable;

public final class AndroidClientInfo extends ServiceDetails {
    /**
     * Returned by getCode() and filled by Builder.setCode; may be null, which equals and hashCode
     * both handle.
     */
    public final Integer sdkVersion;

    public final String model;

    public final String hardware;

    public final String device;

    public final String product;

    public final String osBuild;

    public final String manufacturer;

    public final String fingerprint;

    /**
     * Every getter override returns one field unchanged, so a slot the Builder never set comes
     * back as null.
     */
    @Override
    @Nullable
    public
    String getTitle() {
        return device;
    }

    @Override
    @Nullable
    public
    String getSubtitle() {
        return fingerprint;
    }

    @Override
    @Nullable
    public
    String getDescription() {
        return hardware;
    }

    @Override
    @Nullable
    public
    String getIconUrl() {
        return manufacturer;
    }

    /**
     * Identity is checked first as a shortcut before the field-by-field comparison.
     */
    @Override
    public
    boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ServiceDetails can match, not only AndroidClientInfo: the other object is read
        // through its getters, and it is equal when each getter returns a value equal to the field
        // mapped to that slot, with null matching only null.
        if (o instanceof ServiceDetails) {
            ServiceDetails that = (ServiceDetails) o;
            return ((this.sdkVersion == null) ? (that.getCode() == null) : this.sdkVersion.equals(that.getCode())) && ((this.model == null) ? (that.getDeepLink() == null) : this.model.equals(that.getDeepLink())) && ((this.hardware == null) ? (that.getDescription() == null) : this.hardware.equals(that.getDescription())) && ((this.device == null) ? (that.getTitle() == null) : this.device.equals(that.getTitle())) && ((this.product == null) ? (that.getFooter() == null) : this.product.equals(that.getFooter())) && ((this.osBuild == null) ? (that.getActionLabel() == null) : this.osBuild.equals(that.getActionLabel())) && ((this.manufacturer == null) ? (that.getIconUrl() == null) : this.manufacturer.equals(that.getIconUrl())) && ((this.fingerprint == null) ? (that.getSubtitle() == null) : this.fingerprint.equals(that.getSubtitle()));
        }
        return false;
    }

    @Override
    @Nullable
    public
    String getDeepLink() {
        return model;
    }

    @Override
    @Nullable
    public
    String getActionLabel() {
        return osBuild;
    }

    @Override
    @Nullable
    public
    String getFooter() {
        return product;
    }

    /**
     * Folds the fields in declaration order by multiplying by 1000003 and XOR-ing in each field's
     * hash, null counting as 0; for example with sdkVersion 30 the first step gives 1 * 1000003 =
     * 1000003, then 1000003 ^ 30 = 1000029. Reordering the steps changes every hash.
     */
    @Override
    public
    int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        h *= 1000003;
        h ^= (model == null) ? 0 : model.hashCode();
        h *= 1000003;
        h ^= (hardware == null) ? 0 : hardware.hashCode();
        h *= 1000003;
        h ^= (device == null) ? 0 : device.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        h *= 1000003;
        h ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h *= 1000003;
        h ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h *= 1000003;
        h ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        return h;
    }

    @Override
    @Nullable
    public
    Integer getCode() {
        return sdkVersion;
    }

    /**
     * Lists the fields under their own names, not under the ServiceDetails slot names they are
     * exposed through.
     */
    @Override
    public
    String toString() {
        return "AndroidClientInfo{" + "sdkVersion=" + sdkVersion + ", " + "model=" + model + ", " + "hardware=" + hardware + ", " + "device=" + device + ", " + "product=" + product + ", " + "osBuild=" + osBuild + ", " + "manufacturer=" + manufacturer + ", " + "fingerprint=" + fingerprint + "}";
    }

    /**
     * Private, so outside this class instances come only through Builder.getSubtitle(); values are
     * stored as given, without checks.
     */
    private AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
    }

    /**
     * Mutable, with public fields; each setter stores its argument into the field for the slot it
     * overrides and returns this so calls can be chained.
     */
    public static final class Builder extends ServiceDetails.Builder {
        public Integer sdkVersion;

        public String model;

        public String hardware;

        public String device;

        public String product;

        public String osBuild;

        public String manufacturer;

        public String fingerprint;

        @Override
        public
        ServiceDetails.Builder setCode(@Nullable Integer code) {
            this.sdkVersion = code;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setSubtitle(@Nullable String subtitle) {
            this.fingerprint = subtitle;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setDescription(@Nullable String description) {
            this.hardware = description;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setIconUrl(@Nullable String iconUrl) {
            this.manufacturer = iconUrl;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setDeepLink(@Nullable String deepLink) {
            this.model = deepLink;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setActionLabel(@Nullable String actionLabel) {
            this.osBuild = actionLabel;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setFooter(@Nullable String footer) {
            this.product = footer;
            return this;
        }

        @Override
        public
        ServiceDetails.Builder setTitle(@Nullable String title) {
            this.device = title;
            return this;
        }

        /**
         * Builds a new AndroidClientInfo from the current field values on every call, so the
         * builder can be changed and used again without touching objects it already built.
         */
        @Override
        public
        ServiceDetails getSubtitle() {
            return new AndroidClientInfo(this.sdkVersion, this.model, this.hardware, this.device, this.product, this.osBuild, this.manufacturer, this.fingerprint);
        }
    }
}
