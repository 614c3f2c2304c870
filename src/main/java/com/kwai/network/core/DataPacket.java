/*
 * Holds a protobuf-style message with two string fields read from a CodedInputReader. Tag 10 is
 * field 1 (name) and tag 18 is field 2 (value), both length-delimited. Tag 0 ends the message;
 * other tags are skipped, and reading stops if a skip fails. getCache lazily creates one shared
 * empty array under double-checked locking on ProtoUtil.lock.
 */
package com.kwai.network.core;

public final class DataPacket extends Node2 {
    public static volatile DataPacket[] cache;

    /**
     * volatile lets the unsynchronized first check see a fully built array; the second check
     * inside the lock stops two threads both creating it.
     */
    public static DataPacket[] getCache() {
        if (cache == null) {
            synchronized (ProtoUtil.lock) {
                if (cache == null) {
                    cache = new DataPacket[0];
                }
            }
        }
        return cache;
    }

    public String name;
    public String value;

    public DataPacket() {
        super();
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0)
                return this;
            switch (tag) {
                case 10: {
                    this.name = input.readString();
                    break;
                }
                case 18: {
                    this.value = input.readString();
                    break;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Fields default to empty strings, not null, so a message missing a field still yields
     * non-null values after accept.
     */
    public DataPacket clear() {
        this.name = "";
        this.value = "";
        return this;
    }}
