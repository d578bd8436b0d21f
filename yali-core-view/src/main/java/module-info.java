/**
 * Reexports core and config, so requirers also get their types.
 */
module com.zoho.yali.core.view {
    requires static lombok;
    requires transitive com.zoho.yali.core;
    requires transitive com.zoho.yali.config;

    exports com.zoho.yali.core.view;
    exports com.zoho.yali.core.view.cache;
}
