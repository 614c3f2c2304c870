package com.kwai.network.library.crash.model.message;

/** A native exception's record. */
public class NativeExceptionMessage extends ExceptionMessage {
    @Override
    public String getTypePrefix() {
        return "NATIVE_";
    }
}
