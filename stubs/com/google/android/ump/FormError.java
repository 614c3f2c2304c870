/*
 * STAND-IN for Google's User Messaging Platform (consent) FormError: consent is not rebuilt; the
 * consent info is always up to date and ads may be requested. Members the mediation layer calls only.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
