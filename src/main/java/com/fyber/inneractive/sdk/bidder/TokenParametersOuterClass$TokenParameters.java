package com.fyber.inneractive.sdk.bidder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/**
 * The bid token's parameters: a protobuf-lite message (on the served protobuf-javalite runtime) that holds the
 * publisher's extra data, key to value. Its schema is not in the tree: the one map field and its number (1) are
 * the project's own.
 */
public final class TokenParametersOuterClass$TokenParameters
        extends GeneratedMessageLite<TokenParametersOuterClass$TokenParameters, TokenParametersBuilder> {
    static final TokenParametersOuterClass$TokenParameters DEFAULT_INSTANCE = new TokenParametersOuterClass$TokenParameters();
    private static final MapEntryLite<String, String> EXTRA_DATA_ENTRY =
            MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    private static volatile com.google.protobuf.Parser<TokenParametersOuterClass$TokenParameters> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(TokenParametersOuterClass$TokenParameters.class, DEFAULT_INSTANCE);
    }

    private MapFieldLite<String, String> extraData_ = MapFieldLite.emptyMapField();

    public static TokenParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static TokenParametersOuterClass$TokenParameters parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public Map<String, String> getExtraDataMap() {
        return Collections.unmodifiableMap(extraData_);
    }

    Map<String, String> mutableExtraData() {
        if (!extraData_.isMutable()) {
            extraData_ = extraData_.mutableCopy();
        }
        return extraData_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TokenParametersOuterClass$TokenParameters();
            case NEW_BUILDER:
                return new TokenParametersBuilder();
            case BUILD_MESSAGE_INFO:
                // proto3, one field (number 1, a map), no oneofs or has-bits.
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012",
                        new Object[] {"extraData_", EXTRA_DATA_ENTRY});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<TokenParametersOuterClass$TokenParameters> p = parser;
                if (p == null) {
                    synchronized (TokenParametersOuterClass$TokenParameters.class) {
                        p = parser;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
