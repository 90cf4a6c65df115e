/*
 * Contract for an object exposing read-only title, message, code and payload, plus writable
 * session id, label and ScanConfig callback.
 */
package com.google.sgom2;

public interface StateHolder {
    String getTitle();

    String getMessage();

    String getCode();

    String getSessionId();

    void setSessionId(String sessionId);

    Object getPayload();

    String getLabel();

    void setLabel(String label);

    ScanConfig getCallback();

    void setCallback(ScanConfig callback);
}
