/*
 * Builds an instance at run time from a class name.
 */
package com.zoho.yali.core.util;

public class ClassLoaderUtil {
    /**
     * Loads the class through the context class loader, which loads the application, and calls its
     * no-argument constructor; a failure is rethrown unchecked.
     */
    public static Object createInstance(String className) {
        try {
            // Initializes the class on load; a missing or inaccessible constructor, or one that
            // throws, becomes IllegalStateException.
            return Class.forName(className, true, Thread.currentThread().getContextClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + className, e);
        }
    }
}
