/*
 * Declares a two-way mapping contract between service inputs and sync results and settings.
 */
package com.google.sgom2;

public interface ServiceMapper {
    SyncResult map(ServiceInput serviceInput);

    AppSettings mapBack(AppSettings appSettings);
}
