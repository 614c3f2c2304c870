package com.fyber.inneractive.sdk.bidder;

import com.google.protobuf.GeneratedMessageLite;

/** The builder of the bid token's parameters: the extra data entries go in one by one. */
public final class TokenParametersBuilder
        extends GeneratedMessageLite.Builder<TokenParametersOuterClass$TokenParameters, TokenParametersBuilder> {
    TokenParametersBuilder() {
        super(TokenParametersOuterClass$TokenParameters.DEFAULT_INSTANCE);
    }

    public TokenParametersBuilder putExtraData(String key, String value) {
        copyOnWrite();
        instance.mutableExtraData().put(key, value);
        return this;
    }

    public int getExtraDataCount() {
        return instance.getExtraDataMap().size();
    }
}
