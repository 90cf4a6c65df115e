/*
 * Abstract pair of acquire and release calls for leases keyed by ResourceKey, with a static
 * INSTANCE slot that nothing here assigns.
 */
package com.google.sgom2;

public abstract class ResourceManager {
    public static ResourceManager INSTANCE;

    public abstract ResourceLease acquire(ResourceKey resourceKey, ResourceRequest resourceRequest, ResourceOptions resourceOptions);

    public abstract boolean release(ResourceKey resourceKey, ResourceLease resourceLease);
}
