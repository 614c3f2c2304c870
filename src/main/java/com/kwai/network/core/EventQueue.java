package com.kwai.network.core;

import java.util.List;

/** A buffer of events waiting for upload (EventDispatcher.EVENT_HUB): items go in, and come out oldest first. */
public interface EventQueue<T> {
    List<T> peek(int count);

    void addAll(List<T> list);

    void add(T item);

    void removeByIds(List<String> ids);

    void clear();

    List<T> remove(int count);

    long size();
}
