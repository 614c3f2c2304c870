/*
 * Protocol-buffer style message with one optional nested ItemValue under field 1.
 */
package com.kwai.network.core;

public final class ItemHolder extends Node2 {
    public static volatile ItemHolder[] cachedArray;
    public ItemValue child;

    public ItemHolder() {
        clear();
    }

    /**
     * Lazily creates a shared empty array with double-checked locking on ProtoUtil.lock; the
     * volatile field makes the published array visible to other threads.
     */
    public static ItemHolder[] getArray() {
        if (cachedArray == null) {
            synchronized (ProtoUtil.lock) {
                if (cachedArray == null) {
                    cachedArray = new ItemHolder[0];
                }
            }
        }
        return cachedArray;
    }

    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type, and repeats read into the
            // same child instance; tag 0 ends the input, and a field skipField cannot skip stops
            // reading early.
            if (readTag != 10) {
                if (!input.skipField(readTag)) {
                    return this;
                }
            } else {
                if (this.child == null) {
                    this.child = new ItemValue();
                }
                input.readMessage(this.child);
            }
        }
    }

    public ItemHolder clear() {
        this.child = null;
        return this;
    }
}
