/*
 * Reads single fields from a kotlinx JsonObject and returns a fallback when the field is absent or
 * is not a JSON primitive.
 */
package com.elrodor.bolero.data.network.request.util;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonUtilKt {
    /**
     * The int is read from the primitive's text, so "position":"3" gives 3, while 2.5, "x" or JSON
     * null give defaultValue.
     */
    public static final int readPosition(JsonObject jsonObject, int defaultValue) {
        Object element = jsonObject.get("position");
        JsonPrimitive jsonPrimitive = null;
        if (element instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) element;
        }
        if (jsonPrimitive == null) {
            return defaultValue;
        }
        Integer intValue = JsonElementKt.getIntOrNull(jsonPrimitive);
        return intValue == null ? defaultValue : intValue;
    }

    /**
     * Returns the primitive's text, so 5 gives "5" and JSON null gives "null"; a missing key or an
     * object or array value gives "rows".
     */
    public static String readStringOrRows(JsonObject jsonObject, String key) {
        String string;
        Object element = jsonObject.get(key);
        JsonPrimitive jsonPrimitive = null;
        if (element instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) element;
        }
        return  (jsonPrimitive == null || (string = jsonPrimitive.getContent()) == null) ? "rows" : string;
    }
}
