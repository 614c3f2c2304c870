package com.ralnevan.insight.crash;

/** Looks at a crash before it is recorded; bit 1 of the result marks it ignored. */
public interface CrashInterceptor {
    int intercept();
}
