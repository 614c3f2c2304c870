package com.bytedance.adsdk.ugeno.core;

/**
 * The outcome of a template's render (RenderListener.onRenderResult): code 0 is success, any other a failure with
 * its message.
 */
public class RenderResult {
    private final int code;
    private final String message;

    public RenderResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
