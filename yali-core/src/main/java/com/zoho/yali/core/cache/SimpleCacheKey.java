package com.zoho.yali.core.cache;

import lombok.experimental.SuperBuilder;

/**
 * The key of an entry that is scoped by user and key name alone.
 */
@SuperBuilder
public class SimpleCacheKey extends CacheKey {
}
