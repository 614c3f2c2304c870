package com.bytedance.sdk.component.nb;

/**
 * A bridge call's failure with the code the page is told (negative codes: the call was refused or
 * could not run).
 */
class gl extends RuntimeException {

    final int nb;

    gl(int code, String message) {
        super(message);
        this.nb = code;
    }
}
