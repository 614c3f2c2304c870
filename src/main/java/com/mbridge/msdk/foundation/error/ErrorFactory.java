package com.mbridge.msdk.foundation.error;

/** Makes the SDK's load errors: a code (8800xx) and the message the step had. */
public class ErrorFactory {
    public static AdError2 create(int code, String message) {
        return new AdError2(code, message);
    }

    /** The text a listener gets for an error: its code, then the step's message when there is one. */
    public static String describe(int code, String message) {
        return message == null || message.isEmpty() ? String.valueOf(code) : code + " " + message;
    }
}
