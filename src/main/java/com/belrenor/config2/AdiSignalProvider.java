package com.belrenor.config2;

import com.belrenor.adresponse.BaseResponse;

import org.json.JSONArray;

/**
 * Hears how a wrapper chain (ChainLoader) ended: with an error code and message, or with its first
 * and last response and the documents it read.
 */
public interface AdiSignalProvider {
    void report(int code, String message);

    void report(BaseResponse[] chain, JSONArray documents);
}
