package com.kwai.network.core;

/**
 * The network service that init registers: HttpClient2 sends each request, and AdResultHandler
 * turns its answer into the callback's result.
 */
public class AdServiceImpl implements AdService {
    private final HttpClient2 client = new HttpClient2();

    @Override
    public String getName() {
        return client.getName();
    }

    @Override
    public void execute(AdRequest2 request, AdResult callback) {
        client.execute(request, new AdResultHandler<>(callback));
    }
}
