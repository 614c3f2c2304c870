package com.kwai.network.core;

import java.util.ListIterator;

/**
 * A content that takes over contents of its group (ShapeGroup hands each one an iterator at the group's end): the
 * repeater moves the contents before it into a group of its own.
 */
public interface TrimPathContent {
    void setContents(ListIterator<ContentModel> contents);
}
