package com.belrenor.config2;

import com.belrenor.adresponse.BaseResponse;

import org.json.JSONArray;

/**
 * Hands the end of a wrapper chain to its parser: the first and last response are read into the ad
 * (ConfigParser.parseResponse), a chain error goes to the parser's listener with its code.
 */
public final class WrapperCallback implements AdiSignalProvider {
    public final ConfigParser parser;

    public WrapperCallback(ConfigParser parser) {
        this.parser = parser;
    }

    @Override
    public void report(int code, String message) {
        if (parser.listener != null) {
            parser.listener.onLoadError(String.valueOf(code), message);
        }
    }

    @Override
    public void report(BaseResponse[] chain, JSONArray documents) {
        ConfigParser.parseResponse(parser, chain, documents);
    }
}
