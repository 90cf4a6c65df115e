package com.google.sgom2;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the ApiResponse<JsonElement> type argument for Gson, which erasure would
 * otherwise lose.
 */
public final class ApiResponseJsonType extends TypeToken<ApiResponse<JsonElement>> {
}
