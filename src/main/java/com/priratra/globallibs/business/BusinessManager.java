package com.priratra.globallibs.business;

import java.util.HashMap;

/**
 * The template config from /officetpl/TemplateCfg, loaded once: config = doc type (0 word, 1 excel,
 * 2 ppt) -> hot keywords (List of String); extras = doc type -> template types (List of JSONObject
 * {id, title}). Null until loaded.
 */
public final class BusinessManager {
    private static BusinessManager current;

    public HashMap<Integer, Object> config;
    public HashMap<Integer, Object> extras;

    public static BusinessManager current() {
        if (current == null) {
            current = new BusinessManager();
        }
        return current;
    }
}
