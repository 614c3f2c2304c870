/*
 * Protobuf message with a varint count in field 1 and a nested NumericRecord in field 3; the
 * string in field 2 is read and discarded. emptyArray creates one shared zero-length array on
 * first use, with double-checked locking on ProtoUtil.lock. The volatile field lets other threads
 * see the finished array.
 */
package com.kwai.network.core;

public final class ProtoRecordArray extends Node2 {
    public static volatile ProtoRecordArray[] EMPTY_ARRAY;
    public int count;
    public NumericRecord child;


    public ProtoRecordArray() {
        this.clear();
    }

    public static ProtoRecordArray[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (ProtoUtil.lock) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new ProtoRecordArray[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    public ProtoRecordArray clear() {
        this.count = 0;
        this.child = null;
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                // Varint field 1 (tag 8); a later occurrence overwrites an earlier one.
                this.count = input.readRawVarint32();
            } else if (readTag == 18) {
                input.readString();
            } else if (readTag == 26) {
                // An existing child is reused, so repeated field-3 messages merge into one
                // NumericRecord.
                if (this.child == null) {
                    this.child = new NumericRecord();
                }
                input.readMessage(this.child);
            } else if (!input.skipField(readTag)) {
                break;
            }
        }
        return this;
    }
}
