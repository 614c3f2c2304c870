package com.kwai.network.library.crash.model.message;

/** A java exception's record. */
public class JavaExceptionMessage extends ExceptionMessage {
    @Override
    public String getTypePrefix() {
        return "JAVA_";
    }
}
