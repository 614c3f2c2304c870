package com.belrenor.device2;

// The advertising id that RemoteIdProvider read from the id service.
public final class RemoteIdResult {
    public final String id;

    public RemoteIdResult(String id) {
        this.id = id;
    }
}
