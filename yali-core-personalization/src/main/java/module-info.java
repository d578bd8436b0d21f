/**
 * Declares the personalization module, what it requires, and its exported package.
 */
module com.zoho.yali.core.personalization {
    requires org.reflections;
    requires com.zoho.yali.core.view;
    requires com.zoho.yali.config;

    exports com.zoho.yali.core.personalization;
}
