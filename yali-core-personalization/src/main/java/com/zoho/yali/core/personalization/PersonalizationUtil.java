/*
 * Coordinates eviction of personalization state. Each evict method first calls the matching method
 * on every ViewPersonalizer implementation found on the classpath, then clears matching entries in
 * the shared CacheManager. CacheStore wraps CacheManager reads, writes, clears and lookups. Its
 * keys are tied to the current account and org from UserInfoUtil, and some are also scoped to a
 * view name. isPersonalizable reads the view's configuration.
 */
package com.zoho.yali.core.personalization;

import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.cache.CacheKey;
import com.zoho.yali.core.cache.CacheManager;
import com.zoho.yali.core.cache.SimpleCacheKey;
import com.zoho.yali.core.cache.UserDetail;
import com.zoho.yali.core.exception.YException;
import com.zoho.yali.core.util.ClassLoaderUtil;
import com.zoho.yali.core.view.ViewUtil;
import com.zoho.yali.core.view.cache.ViewCacheKey;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.reflections.Reflections;

public class PersonalizationUtil {
    /**
     * The cache clear here filters only by view name, so cached entries for that view are removed
     * for every account and org, not just the current user.
     */
    public static void evictForView(String viewName) throws YException {
        getPersonalizers().forEach(personalizer -> personalizer.evictForView(viewName));
        CacheStore.clearCacheForView(viewName);
    }

    /**
     * A missing view is reported by throwing IllegalArgumentException when the config is a null
     * object, rather than by returning false.
     */
    public static boolean isPersonalizable(String viewName) {
        ViewConfig viewConfig = ViewUtil.getViewConfiguration(viewName);
        if (viewConfig.isNull()) {
            throw new IllegalArgumentException("The given view '" + viewName + "' doesn't exists!");
        }
        return viewConfig.personalize();
    }

    /**
     * Relies on UserInfoUtil holding a current user context for the org ID.
     */
    public static void evictForCurrentOrg() {
        evictForOrg(UserInfoUtil.getOrgID());
    }

    /**
     * The personalizers and the cache clear both receive the given org.
     */
    public static void evictForOrg(long orgID) {
        getPersonalizers().forEach(personalizer -> personalizer.evictForOrg(orgID));
        CacheManager.clearMatching(CacheKey.getOrgPredicate(orgID));
    }

    public static void evictForCurrentUser() {
        evictForUser(UserInfoUtil.getAccountID(), UserInfoUtil.getOrgID());
    }

    /**
     * The personalizers and the cache clear both receive the given IDs.
     */
    public static void evictForUser(long userID, long orgID) {
        getPersonalizers().forEach(personalizer -> personalizer.evictForUser(userID, orgID));
        // Both predicates must match, so for user 5 in org 9 only keys with account 5 and org 9
        // go; user 5's keys in another org stay.
        CacheManager.clearMatching(CacheKey.getAccountPredicate(userID).and(CacheKey.getOrgPredicate(orgID)));
    }

    /**
     * Personalizers get the key alone, but the cache clear removes that key only for the current
     * user's account and org.
     */
    public static void evictForKey(String personalizationKey) {
        getPersonalizers().forEach(personalizer -> personalizer.evictForKey(personalizationKey));
        CacheStore.clearCacheForKey(personalizationKey);
    }

    /**
     * Scans for subtypes of ViewPersonalizer and creates each by class name through
     * ClassLoaderUtil. The scan and instantiation repeat on every call, and the Set gives the
     * personalizers no defined order.
     */
    public static List<ViewPersonalizer> getPersonalizers() {
        Reflections reflections = new Reflections(); // 3rd party dependency
        Set<Class<? extends ViewPersonalizer>> classes = reflections.getSubTypesOf(ViewPersonalizer.class);
        return classes.stream().map(klass -> (ViewPersonalizer) ClassLoaderUtil.createInstance(klass.getName())).collect(Collectors.toList());
    }

    /**
     * Cache store for the personalization module
     * */
    public static class CacheStore {
        /**
         * The narrowest clear: an entry must match the view name, the key name, the current
         * account and the current org.
         */
        public static void clearCache(String viewName, String personalizationKey) {
            CacheManager.clearMatching(ViewCacheKey.getViewNamePredicate(viewName, false)
                    .and(CacheKey.getSimplePredicate(personalizationKey))
                    .and(CacheKey.getAccountPredicate(UserInfoUtil.getAccountID()))
                    .and(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID())));
        }

        public static void clearCacheForKey(String personalizationKey) {
            CacheManager.clearMatching(CacheKey.getSimplePredicate(personalizationKey)
                    .and(CacheKey.getAccountPredicate(UserInfoUtil.getAccountID()))
                    .and(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID())));
        }

        /**
         * Builds the same ViewCacheKey shape as the three-argument cache method, so a value stored
         * there for this user, view and key is found here.
         */
        public static Object getCachedValue(String viewName, String personalizationKey) {
            return CacheManager.get(ViewCacheKey.builder()
                    .userDetail(UserDetail.of(UserInfoUtil.getAccountID(), UserInfoUtil.getOrgID()))
                    .keyName(personalizationKey)
                    .viewName(viewName).build());
        }

        /**
         * View-less lookup that pairs with the two-argument cache method through a SimpleCacheKey
         * for the current user.
         */
        public static Object getCachedValue(String personalizationKey) {
            return CacheManager.get(SimpleCacheKey.builder()
                    .userDetail(UserDetail.of(UserInfoUtil.getAccountID(), UserInfoUtil.getOrgID()))
                    .keyName(personalizationKey).build());
        }


        public static void cache(String personalizationKey, Object value) {
            CacheManager.put(SimpleCacheKey.builder()
                    .userDetail(UserDetail.of(UserInfoUtil.getAccountID(), UserInfoUtil.getOrgID()))
                    .keyName(personalizationKey).build(), value);
        }


        public static void cache(String viewName, String personalizationKey, Object value) {
            CacheManager.put(ViewCacheKey.builder().userDetail(UserDetail.of(UserInfoUtil.getAccountID(), UserInfoUtil.getOrgID()))
                    .keyName(personalizationKey)
                    .viewName(viewName).build(), value);
        }

        /**
         * Removes every cached entry for the current account within the current org, whatever the
         * view or key.
         */
        public static void clearCacheForCurrentUser() {
            CacheManager.clearMatching(CacheKey.getAccountPredicate(UserInfoUtil.getAccountID())
                    .and(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID())));
        }

        public static void clearCacheForView(String viewName) {
            CacheManager.clearMatching(ViewCacheKey.getViewNamePredicate(viewName, false));
        }

        public static void clearCacheForCurrentOrg() {
            CacheManager.clearMatching(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID()));
        }


        /**
         * Uses predicate matching with the same filters as clearCache, so a true result means
         * clearCache with these arguments would remove something.
         */
        public static boolean isCached(String viewName, String personalizationKey) {
            return CacheManager.matches(ViewCacheKey.getViewNamePredicate(viewName, false)
                    .and(CacheKey.getSimplePredicate(personalizationKey))
                    .and(CacheKey.getAccountPredicate(UserInfoUtil.getAccountID()))
                    .and(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID())));
        }

        public static boolean isCached(String personalizationKey) {
            return CacheManager.matches(CacheKey.getSimplePredicate(personalizationKey)
                    .and(CacheKey.getAccountPredicate(UserInfoUtil.getAccountID()))
                    .and(CacheKey.getOrgPredicate(UserInfoUtil.getOrgID())));
        }
    }
}
