package com.dalrario.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of shared objects by key.
 */
public class CacheController {

    private static final CacheController instance = new CacheController();

    private final ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<String, Object>();

    public static CacheController getInstance() {
        return instance;
    }

    /** Replaces whatever the key held. */
    public void storeObject(String key, Object value) {
        objects.put(key, value);
    }

    /** Null when the key holds nothing. */
    public Object findObject(String key) {
        return objects.get(key);
    }
}
