package com.kwai.network.core;

import org.json.JSONObject;

/**
 * A listener that a show page adds to its content (ContentManager.addListener): the page's ad
 * content tells it of a click on an item (the link to open), of a tracking event with its
 * attributes, of a message of key/value entries, and of a named event with its data. Each
 * handler takes the kinds it needs; the others are ignored.
 */
public interface AdClickListener {
    default void onClick(StringMapMessage2 click) {
    }

    default void onEvent(StringMapMessage event) {
    }

    default void onMessage(MapFieldMessage message) {
    }

    default void onEvent(String name, JSONObject data) {
    }
}
