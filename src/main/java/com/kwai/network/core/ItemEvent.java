package com.kwai.network.core;

/** The second event that stops the page's item with this id (PageLayoutBuilder handles both alike). */
public class ItemEvent {
    public int id;
}
