/*
 * Plain holder for what a dialog shows: its kind, title, body, a date line, confirm and cancel
 * labels, and whether a second button appears; the constructor fills every field and the getters
 * read them back.
 */
package com.google.sgom2;

public class DialogModel {
    public DialogType type;
    public String title;
    public String body;
    public String date;
    public String confirmText;
    public String cancelText;
    public boolean twoButtons;

    public DialogModel(DialogType type, String title, String body, String date, String confirmText, String cancelText, boolean twoButtons) {
        this.type = type;
        this.title = title;
        this.body = body;
        this.date = date;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.twoButtons = twoButtons;
    }

    // getters
    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public boolean isTwoButtons() {
        return twoButtons;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public DialogType getType() {
        return type;
    }

    /**
     * In the contract handler, SUCCESS and ERROR dialogs pass null labels and one button, while
     * ALERT passes both labels and two buttons.
     */
    public enum DialogType {
        SUCCESS, ERROR, ALERT, INFORMATION
    }
}
