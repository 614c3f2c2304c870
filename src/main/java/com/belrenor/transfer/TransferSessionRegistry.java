package com.belrenor.transfer;

import java.util.HashMap;

/** The video fetch of each url, shared by every preload task for that url (lookups lock the registry). */
public final class TransferSessionRegistry {
    private static volatile TransferSessionRegistry instance;
    public final HashMap sessions = new HashMap();

    public static TransferSessionRegistry getInstance() {
        if (instance == null) {
            synchronized (TransferSessionRegistry.class) {
                if (instance == null) {
                    instance = new TransferSessionRegistry();
                }
            }
        }
        return instance;
    }
}
