/*
 * Marker interface; BaseCameraActivity.onCreate starts the permission check only for implementers.
 */
package ir.velvarex.etc.ui.model;

public interface Camera {
}
