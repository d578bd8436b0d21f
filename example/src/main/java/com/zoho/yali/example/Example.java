/*
 * Runs one request's flow on the main thread: it sets the current user, caches a value for a
 * personalizable view, shows a refused view, then evicts the view and checks the cache.
 */
package com.zoho.yali.example;

import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.cache.UserDetail;
import com.zoho.yali.core.personalization.NotPersonalizableException;
import com.zoho.yali.core.personalization.PersonalizationUtil;

/**
 * Does what a request's caller does.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Must come before any cache call, since entries are kept per user and reading an unset
        // user fails with NullPointerException.
        UserInfoUtil.setCurrentUser(UserDetail.of(1, 100));
        ExamplePersonalizer personalizer = new ExamplePersonalizer();
        personalizer.personalize("orders", 1, 100, "columns", "id,date,total");
        System.out.println("Cached: " + PersonalizationUtil.CacheStore.getCachedValue("orders", "columns"));
        try {
            // Reaches the catch only when audit is listed as not personalizable; an unlisted view
            // is expected to raise IllegalArgumentException, which escapes main.
            personalizer.personalize("audit", 1, 100, "columns", "id");
        } catch (NotPersonalizableException e) {
            System.out.println("Refused: " + e.getViewName());
        }
        // View eviction is expected to drop the orders entry for every user, so the next line
        // should print false.
        PersonalizationUtil.evictForView("orders");
        System.out.println("Still cached: " + PersonalizationUtil.CacheStore.isCached("orders", "columns"));
    }
}
