/*
 * Exception for a view that cannot be personalized; it keeps the view name both in its message and
 * for getViewName.
 */
package com.zoho.yali.core.personalization;

import com.zoho.yali.core.exception.YException;

public class NotPersonalizableException extends YException {
    private final String viewName;

    public NotPersonalizableException(String viewName) {
        super("The view " + viewName + " is not a personalizable one");
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
