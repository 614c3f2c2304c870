package com.kwai.network.core;

/** The event that refreshes (restarts) a page's items by id; a counter action posts it with its trigger ids. */
public class ItemIds {
    public int[] ids;
}
