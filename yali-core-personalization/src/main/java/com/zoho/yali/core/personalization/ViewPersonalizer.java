package com.zoho.yali.core.personalization;

/**
 * Implementations are found by scanning for subtypes and created by class name on every lookup.
 * Each must therefore be creatable by ClassLoaderUtil from its name. Any state an instance holds
 * is dropped after one call.
 */
public interface ViewPersonalizer {
    /**
     * Interface method to personalize the view
     *
     * @param viewName  The view name
     * @param accountID The account ID
     * @param orgID The org ID
     * @param personalizationKey Optional key to personalize
     * @param personalizationValue Optional value to personalize
     *
     * @throws NotPersonalizableException When the given view is not configured to allow personalization
     * */
    void personalize(String viewName, long accountID, long orgID, String personalizationKey, Object personalizationValue) throws NotPersonalizableException;

    /**
     * Method to evict the cache for the given personalization key
     *
     * @param personalizationKey The personalization key to be evicted
     * */
    void evictForKey(String personalizationKey);

    /**
     * Interface method to evict the cache for the given view
     *
     * @param viewName The view name to be evicted
     * */
    void evictForView(String viewName);

    /**
     * Interface method to evict the cache for the given org
     *
     * @param orgID The org to be evicted
     * */
    void evictForOrg(long orgID);

    /**
     * Interface method to evict the cache for the given user
     *
     * @param userID The user to be evicted
     * @param orgID The org of the user
     * */
    void evictForUser(long userID, long orgID);
}
