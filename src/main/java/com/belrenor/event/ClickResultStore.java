package com.belrenor.event;

import java.util.concurrent.ConcurrentHashMap;

/** The last click result of each ad, by its orientation and title (OfferClickHandler writes them). */
public final class ClickResultStore {
    private static volatile ClickResultStore instance;
    public final ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<>();

    public static ClickResultStore getInstance() {
        if (instance == null) {
            synchronized (ClickResultStore.class) {
                if (instance == null) {
                    instance = new ClickResultStore();
                }
            }
        }
        return instance;
    }
}
