/*
 * Holds one view's settings, with one shared instance for unlisted views.
 */
package com.zoho.yali.config;

/**
 * One view's configuration: its name and whether it may be personalized.
 */
public record ViewConfig(String name, boolean personalize) {
    /**
     * The config of a view that is not configured.
     */
    public static final ViewConfig NULL = new ViewConfig(null, false);

    public boolean isNull() {
        // Identity, not record equality: a separate null and false record is not NULL.
        return this == NULL;
    }
}
