package com.fyber.inneractive.sdk.serverapi.extradata;

import com.fyber.inneractive.sdk.bidder.TokenParametersBuilder;

/** Writes extra data entries into the bid token's parameters (ExtraDataManager.getTokenParameters' writer). */
public final class DefaultParamsMap implements ExtraDataWriter {
    @Override
    public void addEntry(String key, String value, Object target) {
        ((TokenParametersBuilder) target).putExtraData(key, value);
    }

    @Override
    public boolean isEmpty(Object target) {
        return ((TokenParametersBuilder) target).getExtraDataCount() == 0;
    }
}
