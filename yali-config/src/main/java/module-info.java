/**
 * Publishes the view configuration type to modules requiring this one.
 */
module com.zoho.yali.config {
    exports com.zoho.yali.config;
}
