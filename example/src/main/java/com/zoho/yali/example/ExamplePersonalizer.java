/*
 * Implements the personalizer hooks for the example: a value is stored in the per-user view cache
 * only when the view's configuration allows it, and every eviction hook just logs its arguments.
 */
package com.zoho.yali.example;

import com.zoho.yali.core.personalization.NotPersonalizableException;
import com.zoho.yali.core.personalization.PersonalizationUtil;
import com.zoho.yali.core.personalization.ViewPersonalizer;

/**
 * Caches the values of personalizable views, refuses the others.
 */
public class ExamplePersonalizer implements ViewPersonalizer {
    @Override
    public void personalize(String viewName, long accountID, long orgID, String personalizationKey, Object personalizationValue) throws NotPersonalizableException {
        // Checked before caching, so a refused view leaves the cache untouched.
        if (!PersonalizationUtil.isPersonalizable(viewName)) {
            throw new NotPersonalizableException(viewName);
        }
        PersonalizationUtil.CacheStore.cache(viewName, personalizationKey, personalizationValue);
    }

    @Override
    public void evictForKey(String personalizationKey) {
        // Only prints; no cache entries are removed here, in this hook or the three below.
        System.out.println("Evicting key " + personalizationKey);
    }

    @Override
    public void evictForView(String viewName) {
        System.out.println("Evicting view " + viewName);
    }

    @Override
    public void evictForOrg(long orgID) {
        System.out.println("Evicting org " + orgID);
    }

    @Override
    public void evictForUser(long userID, long orgID) {
        System.out.println("Evicting user " + userID + " of org " + orgID);
    }
}
