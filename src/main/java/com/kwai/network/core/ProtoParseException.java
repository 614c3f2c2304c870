/*
 * IOException type for protocol-buffer decoding failures, with two factories for its fixed
 * messages.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.io.IOException;

public class ProtoParseException extends IOException {
    public ProtoParseException(String str) {
        super(str);
    }

    /**
     * Each call builds a new exception; callers throw it.
     */
    public static ProtoParseException invalidInput() {
        return new ProtoParseException(StringDecoder.decrypt(1113));
    }

    public static ProtoParseException unexpectedInput() {
        return new ProtoParseException(StringDecoder.decrypt(49274));
    }
}
