/*
 * Loads the view list once, when the class is initialized, and answers lookups from it; a missing
 * file leaves every view unlisted.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.config.ViewConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads the application's views from views.properties at the class path root, one line a view:
 * {@code <viewName>.personalize=true|false}.
 */
public class ViewUtil {
    private static final Properties VIEWS = new Properties();

    static {
        // The file is found through the calling thread's context class loader.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("views.properties")) {
            if (in != null) {
                VIEWS.load(in);
            }
        } catch (IOException e) {
            // A read failure aborts class initialization, so every later use of the class fails
            // too.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns ViewConfig.NULL for a view that is not listed.
     */
    public static ViewConfig getViewConfiguration(String viewName) {
        String personalize = VIEWS.getProperty(viewName + ".personalize");
        // Any value but true, in any case, reads as false, so yes gives false; only a missing key
        // gives NULL.
        return personalize == null ? ViewConfig.NULL : new ViewConfig(viewName, Boolean.parseBoolean(personalize));
    }
}
