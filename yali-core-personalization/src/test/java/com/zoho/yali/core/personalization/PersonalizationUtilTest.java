/*
 * Checks the per-user personalization cache and the eviction hooks. Each test resets the shared
 * static cache, the call log and the current user, then switches users with the as helper to seed
 * entries for several accounts and orgs, and asserts which entries survive and which hooks ran, in
 * order.
 */
package com.zoho.yali.core.personalization;

import static org.junit.jupiter.api.Assertions.*;

import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.cache.CacheManager;
import com.zoho.yali.core.cache.UserDetail;
import com.zoho.yali.core.personalization.PersonalizationUtil.CacheStore;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PersonalizationUtilTest {
    @BeforeEach
    void reset() {
        // Both stores are static, so they are cleared before each test or entries would leak
        // between tests.
        CacheManager.clearMatching(key -> true);
        RecordingPersonalizer.CALLS.clear();
        // Cache keys are built for the thread's user, so one must be set.
        as(1, 10);
    }

    private static void as(long accountID, long orgID) {
        UserInfoUtil.setCurrentUser(UserDetail.of(accountID, orgID));
    }

    @Test
    void isPersonalizableReadsViewsProperties() {
        assertTrue(PersonalizationUtil.isPersonalizable("orders"));
        assertFalse(PersonalizationUtil.isPersonalizable("reports"));
        // An unlisted view is expected to be rejected, not reported as unpersonalizable.
        assertThrows(IllegalArgumentException.class, () -> PersonalizationUtil.isPersonalizable("unknown"));
    }

    @Test
    void evictForViewClearsTheViewForEveryUser() throws Exception {
        CacheStore.cache("orders", "cols", "a");
        // Stored without a view, so view eviction must leave it.
        CacheStore.cache("cols", "b");
        as(2, 10);
        CacheStore.cache("orders", "cols", "c");
        PersonalizationUtil.evictForView("orders");
        assertEquals(List.of("view:orders"), RecordingPersonalizer.CALLS);
        assertFalse(CacheStore.isCached("orders", "cols"));
        as(1, 10);
        assertFalse(CacheStore.isCached("orders", "cols"));
        assertEquals("b", CacheStore.getCachedValue("cols"));
    }

    @Test
    void evictForKeyClearsTheCurrentUsersEntries() {
        as(2, 10);
        CacheStore.cache("cols", "a");
        as(1, 10);
        CacheStore.cache("orders", "cols", "b");
        CacheStore.cache("cols", "c");
        // Only account 1 loses entries named cols, with or without a view; account 2 keeps its
        // own.
        PersonalizationUtil.evictForKey("cols");
        assertEquals(List.of("key:cols"), RecordingPersonalizer.CALLS);
        assertFalse(CacheStore.isCached("cols"));
        as(2, 10);
        assertTrue(CacheStore.isCached("cols"));
    }

    @Test
    void evictForUserClearsTheGivenUser() {
        as(2, 10);
        CacheStore.cache("cols", "a");
        as(1, 10);
        CacheStore.cache("cols", "b");
        // Evicting another user leaves account 1's entry in place.
        PersonalizationUtil.evictForUser(2, 10);
        assertTrue(CacheStore.isCached("cols"));
        PersonalizationUtil.evictForCurrentUser();
        assertFalse(CacheStore.isCached("cols"));
        as(2, 10);
        assertFalse(CacheStore.isCached("cols"));
        // Hooks are called with the given user first, then with the current account and org.
        assertEquals(List.of("user:2:10", "user:1:10"), RecordingPersonalizer.CALLS);
    }

    @Test
    void evictForOrgClearsTheGivenOrg() {
        as(3, 20);
        CacheStore.cache("cols", "a");
        as(1, 10);
        CacheStore.cache("cols", "b");
        // Org 20 holds only account 3's entry, so account 1 in org 10 keeps its own.
        PersonalizationUtil.evictForOrg(20);
        assertTrue(CacheStore.isCached("cols"));
        PersonalizationUtil.evictForCurrentOrg();
        assertFalse(CacheStore.isCached("cols"));
        as(3, 20);
        assertFalse(CacheStore.isCached("cols"));
        assertEquals(List.of("org:20", "org:10"), RecordingPersonalizer.CALLS);
    }

    @Test
    void cacheStoreKeepsEntriesApartByScopeAndUser() {
        as(2, 10);
        CacheStore.cache("orders", "cols", "a");
        as(1, 10);
        CacheStore.cache("cols", "b");
        CacheStore.cache("orders", "cols", "c");
        assertEquals("b", CacheStore.getCachedValue("cols"));
        assertEquals("c", CacheStore.getCachedValue("orders", "cols"));
        // Clears only account 1's view entry; its unscoped cols entry stays.
        CacheStore.clearCache("orders", "cols");
        assertFalse(CacheStore.isCached("orders", "cols"));
        assertEquals("b", CacheStore.getCachedValue("cols"));
        as(2, 10);
        // Account 2 stored cols only under a view, so the unscoped lookup finds nothing.
        assertNull(CacheStore.getCachedValue("cols"));
        assertEquals("a", CacheStore.getCachedValue("orders", "cols"));
    }
}
