/*
 * Holds one selection flag in a static field, so every instance, not only INSTANCE, reads and
 * writes the same value.
 */
package com.jalrilio.duanju.other;

public final class CollectionSelectState {
    public static final CollectionSelectState INSTANCE = new CollectionSelectState();

    public static boolean selected;

    public CollectionSelectState() {
    }

    public final void setSelected(boolean value) {
        selected = value;
    }

    public final boolean getSelected() {
        return selected;
    }
}
