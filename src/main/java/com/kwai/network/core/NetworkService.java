package com.kwai.network.core;

/**
 * The SDK's network service that NetworkModule registers: it sends an ad request on its own
 * thread and answers the result.
 */
public interface NetworkService {
    String getVersion();

    <T> void dispatch(AdRequest2 request, AdService.AdResult<T> result);
}
