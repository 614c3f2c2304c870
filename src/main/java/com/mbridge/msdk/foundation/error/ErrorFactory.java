package com.mbridge.msdk.foundation.error;

/** Makes the SDK's load errors: a code (8800xx) and the message the step had. */
public class ErrorFactory {
    public static AdError2 create(int code, String message) {
        return new AdError2(code, message);
    }
}
