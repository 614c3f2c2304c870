package com.belrenor.reflect;

// A class or member that reflection could not reach.
public final class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
