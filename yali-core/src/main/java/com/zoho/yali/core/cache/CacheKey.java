/*
 * Base of all cache keys: equality covers user and key name, and static predicates select entries
 * by key name, account or org for bulk clearing.
 */
package com.zoho.yali.core.cache;

import java.util.function.Predicate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * A cache key: the user it belongs to and the key name.
 */
@Getter
@EqualsAndHashCode
@SuperBuilder
public abstract class CacheKey {
    private final UserDetail userDetail;
    private final String keyName;

    public static Predicate<CacheKey> getSimplePredicate(String keyName) {
        // Matches across all users and views.
        return key -> keyName.equals(key.getKeyName());
    }

    public static Predicate<CacheKey> getAccountPredicate(long accountID) {
        // Compares the account only; the org is ignored.
        return key -> key.getUserDetail().getAccountID() == accountID;
    }

    public static Predicate<CacheKey> getOrgPredicate(long orgID) {
        return key -> key.getUserDetail().getOrgID() == orgID;
    }
}
