/*
 * Marker interface; BaseKeyboardActionsActivity.onResume registers the keyboard listener only for
 * implementers.
 */
package ir.velvarex.etc.ui.model;

public interface Keyboard {
}
