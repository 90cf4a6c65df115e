/*
 * Contract for objects that can render themselves as a JSONObject, which may throw JSONException.
 */
package com.google.sgom2;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
  JSONObject toJson() throws JSONException;
}
