/*
 * Keeps the current user per thread; both getters read it, so each thread must set it first.
 */
package com.zoho.yali.core.auth;

import com.zoho.yali.core.cache.UserDetail;

/**
 * The user of the current request, kept per thread.
 */
public class UserInfoUtil {
    private static final ThreadLocal<UserDetail> CURRENT_USER = new ThreadLocal<>();

    /**
     * Whoever serves the request sets its user first.
     */
    public static void setCurrentUser(UserDetail userDetail) {
        CURRENT_USER.set(userDetail);
    }

    public static long getAccountID() {
        // Throws NullPointerException when this thread set no user.
        return CURRENT_USER.get().getAccountID();
    }

    public static long getOrgID() {
        return CURRENT_USER.get().getOrgID();
    }
}
