/*
 * Checked exception for framework errors, carrying only a message.
 */
package com.zoho.yali.core.exception;

/**
 * The framework's checked exception.
 */
public class YException extends Exception {
    public YException(String message) {
        super(message);
    }
}
