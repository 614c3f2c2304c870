package com.kwai.network.library.crash.model.message;

/** An ANR's record. */
public class AnrExceptionMessage extends ExceptionMessage {
    @Override
    public String getTypePrefix() {
        return "ANR_";
    }
}
