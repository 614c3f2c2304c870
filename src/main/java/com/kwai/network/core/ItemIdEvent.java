package com.kwai.network.core;

/** The event that stops the page's item with this id. */
public class ItemIdEvent {
    public int id;
}
