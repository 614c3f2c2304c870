package com.belrenor.actions;

/**
 * How UrlLauncher's open ended: its status (0 started, 1 nothing resolved, 2 scheme filtered, 3
 * failed after resolving, 4 prefix filtered; code is the same value) and the package that took
 * it, which is also the result's message.
 */
public final class ResolveResult {
    public final int statusCode;
    public final int code;
    public final String packageName;
    public final String message;

    public ResolveResult(ResolveResultBuilder builder) {
        this.statusCode = builder.statusCode;
        this.code = builder.statusCode;
        this.packageName = builder.packageName;
        this.message = builder.packageName == null ? "" : builder.packageName;
    }
}
