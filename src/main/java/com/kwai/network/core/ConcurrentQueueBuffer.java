/*
 * Buffers items in a lock-free FIFO queue: add and addAll append at the tail, remove(count) polls
 * from the head, and clear empties it. Only remove and clear are synchronized, so they exclude
 * each other but not appends.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConcurrentQueueBuffer<T> implements EventQueue<T> {
    public final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    @Override
    public List<T> peek(int count) {
        // Returns an empty list for any count without reading the queue.
        return Collections.emptyList();
    }

    @Override
    public void addAll(List<T> list) {
        this.queue.addAll(list);
    }

    @Override
    public void add(T item) {
        this.queue.add(item);
    }

    @Override
    public void removeByIds(List<String> list) {
    }

    @Override
    public synchronized void clear() {
        this.queue.clear();
    }

    @Override
    public synchronized List<T> remove(int count) {
        // Polls at most count items and stops at the first empty poll: count 5 on a 2-item queue
        // returns both, and count 0 or less returns an empty list.
        ArrayList polled;
        polled = new ArrayList();
        for (int i = 0; i < count; i++) {
            T item = this.queue.poll();
            if (item != null) {
                polled.add(item);
            } else {
                break;
            }
        }
        return polled;
    }

    @Override
    public long size() {
        // ConcurrentLinkedQueue.size walks the whole queue, so this is O(n) and may be stale while
        // other threads add.
        long size = this.queue.size();
        Logger4.logInfo(StringDecoder.decode(30878), StringDecoder.decode(30877) + size);
        return size;
    }
}
