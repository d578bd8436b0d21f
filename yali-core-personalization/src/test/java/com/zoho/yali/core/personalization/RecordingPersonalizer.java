/*
 * A test personalizer that logs each eviction hook as a tagged string such as user:2:10, so tests
 * can assert which hooks ran and in what order.
 */
package com.zoho.yali.core.personalization;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the evictions it gets; static, since a new instance is created for every call.
 */
public class RecordingPersonalizer implements ViewPersonalizer {
    /**
     * An ArrayList kept in call order; tests clear it before each run.
     */
    static final List<String> CALLS = new ArrayList<>();

    /**
     * Does nothing, so personalize never appears in CALLS.
     */
    @Override
    public void personalize(String viewName, long accountID, long orgID, String personalizationKey, Object personalizationValue) {
    }

    @Override
    public void evictForKey(String personalizationKey) {
        CALLS.add("key:" + personalizationKey);
    }

    @Override
    public void evictForView(String viewName) {
        CALLS.add("view:" + viewName);
    }

    @Override
    public void evictForOrg(long orgID) {
        CALLS.add("org:" + orgID);
    }

    @Override
    public void evictForUser(long userID, long orgID) {
        CALLS.add("user:" + userID + ":" + orgID);
    }
}
