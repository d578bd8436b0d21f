/*
 * One process-wide concurrent map holds every entry; lookups go by key equality, while clearing
 * and probing scan all keys with a predicate.
 */
package com.zoho.yali.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The framework's in-process cache.
 */
public class CacheManager {
    private static final Map<CacheKey, Object> CACHE = new ConcurrentHashMap<>();

    public static Object get(CacheKey key) {
        // Returns null when absent.
        return CACHE.get(key);
    }

    public static void put(CacheKey key, Object value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException.
        CACHE.put(key, value);
    }

    /**
     * Removes every entry whose key matches.
     */
    public static void clearMatching(Predicate<CacheKey> predicate) {
        // Removing through the key set drops the values too; the scan is linear.
        CACHE.keySet().removeIf(predicate);
    }

    /**
     * Tells whether any cached key matches.
     */
    public static boolean matches(Predicate<CacheKey> predicate) {
        return CACHE.keySet().stream().anyMatch(predicate);
    }
}
