/*
 * Adds a view name to the user and key name, so equal keys also need the same view, and offers a
 * predicate that selects one view's entries across all users.
 */
package com.zoho.yali.core.view.cache;

import com.zoho.yali.core.cache.CacheKey;
import com.zoho.yali.core.cache.SimpleCacheKey;

import java.util.function.Predicate;

import lombok.EqualsAndHashCode;
import lombok.experimental.SuperBuilder;

/**
 * The key of an entry that is scoped by user, key name and view.
 */
@EqualsAndHashCode(callSuper = true)
@SuperBuilder
public class ViewCacheKey extends SimpleCacheKey {
    private final String viewName;

    /**
     * Matches the keys of that view, compared ignoring case when the flag is true.
     */
    public static Predicate<CacheKey> getViewNamePredicate(String viewName, boolean ignoreCase) {
        // Keys of other classes never match; a null viewName argument throws NullPointerException
        // once a view key is tested.
        return key -> key instanceof ViewCacheKey viewKey
                && (ignoreCase ? viewName.equalsIgnoreCase(viewKey.viewName) : viewName.equals(viewKey.viewName));
    }
}
