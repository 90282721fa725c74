package com.zenvovo.tinygamebox.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between JSON object text and plain Java maps. Decoded objects become Maps, arrays
 * Lists, and numbers Integer, Long or Double as they fit; JSON null becomes null.
 */
public class JsonObjectCoder {

    private JsonObjectCoder() {
    }

    /**
     * Decodes a JSON object into {@code into}, or into a new map when it is null, and returns that
     * map. Returns null when the text is empty or not a JSON object.
     */
    public static Map<String, Object> decode(String json, Map<String, Object> into) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // Text whose top level is not an object, such as "[1]", throws here and yields null.
            JSONObject object = new JSONObject(json);
            // into is filled in place and returned; keys already in it stay unless the JSON has
            // the same key.
            Map<String, Object> result = into == null ? new LinkedHashMap<String, Object>() : into;
            // Parsing finishes before anything is put, so invalid text leaves into unchanged.
            putAll(object, result);
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes the map as a JSON object; nested Maps and Collections become objects and arrays.
     * indentSpaces null gives compact text, otherwise it is pretty-printed with that indent.
     *
     * @throws JSONException when a value cannot be written, such as NaN or an infinite number
     */
    public static String encode(Map<String, ?> map, Integer indentSpaces) throws JSONException {
        JSONObject object = toJsonObject(map);
        return indentSpaces == null ? object.toString() : object.toString(indentSpaces);
    }

    private static void putAll(JSONObject object, Map<String, Object> target) throws JSONException {
        // Entries go in the order keys() yields them, and LinkedHashMap keeps that order.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, fromJson(object.get(key)));
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        // JSON null becomes a null value, so its key is still present in the map.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            putAll((JSONObject) value, map);
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value;
    }

    private static JSONObject toJsonObject(Map<?, ?> map) throws JSONException {
        JSONObject object = new JSONObject();
        // A null map encodes as "{}".
        if (map == null) {
            return object;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys become text through String.valueOf, so a null key becomes "null" and keys 1 and
            // "1" collide, the later one winning.
            object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
        }
        return object;
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            // JSONObject.NULL is needed because put with a Java null removes the key instead of
            // writing null.
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return toJsonObject((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Anything else goes to org.json as it is; Java arrays are not Collections and are not
        // turned into JSON arrays here.
        return value;
    }
}
