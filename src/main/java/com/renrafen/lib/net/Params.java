/*
 * Collects query parameters in a LinkedHashMap, so toQuery emits them in the order first put.
 * Putting a key again replaces its value but keeps its first position. The builder methods return
 * this for chaining.
 */
package com.renrafen.lib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a request, kept in insertion order.
 */
public class Params {

    private final Map<String, String> params = new LinkedHashMap<>();

    public static Params create() {
        return new Params();
    }

    public static Params create(String key, String value) {
        return create().put(key, value);
    }

    public static Params fromMap(Map<String, String> map) {
        return create().putAll(map);
    }

    public Params putAll(Map<String, String> map) {
        if (map != null) {
            // A null map is ignored rather than throwing.
            params.putAll(map);
        }
        return this;
    }

    public Params put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * The form-encoded query, e.g. {@code a=1&b=x+y}; a null value is sent empty.
     */
    String toQuery() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // & only between pairs, so an empty Params gives "" and NetManager then leaves the
                // URL unchanged.
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this turns a checked exception that shouldn't
            // occur into an unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
