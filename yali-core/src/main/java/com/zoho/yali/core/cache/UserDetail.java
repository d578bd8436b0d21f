/*
 * Immutable account and org pair with value equality, built by of.
 */
package com.zoho.yali.core.cache;

import lombok.Value;

/**
 * The account and org that a cache entry belongs to.
 */
@Value(staticConstructor = "of")
public class UserDetail {
    long accountID;
    long orgID;
}
