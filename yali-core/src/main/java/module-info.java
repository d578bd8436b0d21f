/**
 * Exports the auth, cache, exception and utility packages to other modules.
 */
module com.zoho.yali.core {
    requires static lombok;

    exports com.zoho.yali.core.auth;
    exports com.zoho.yali.core.cache;
    exports com.zoho.yali.core.exception;
    exports com.zoho.yali.core.util;
}
