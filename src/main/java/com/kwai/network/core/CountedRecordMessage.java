/*
 * Decodes a protobuf-style message into count, timestamp, flags and an array of
 * ProtoRequestMessage items, reading tags until the reader returns 0. The constructor runs reset,
 * so every field starts at its default.
 */
package com.kwai.network.core;

public final class CountedRecordMessage extends Node2 {

    public int count;

    public long timestamp;

    public int flags;

    public ProtoRequestMessage[] items;

    public CountedRecordMessage() {
        reset();
    }

    public CountedRecordMessage reset() {
        count = 0;
        timestamp = 0L;
        flags = 0;
        items = ProtoRequestMessage.lazyEmptyArray();
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        int tag;
        // Each tag is the field number times 8 plus the wire type: 8, 16 and 24 are varint fields
        // 1 to 3, and 34 and 42 are length-delimited fields 4 and 5.
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                case 8: {
                    count = input.readRawVarint32();
                    break;
                }
                case 16: {
                    timestamp = input.readRawVarint64();
                    break;
                }
                case 24: {
                    flags = input.readRawVarint32();
                    break;
                }
                case 34: {
                    // A run of field-4 entries extends items. For example, 2 items held plus a run
                    // of 3 gives a 5-slot array with the old two copied first.
                    int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 34);
                    int i = items == null ? 0 : items.length;
                    int newSize = i + arrayLength;
                    ProtoRequestMessage[] t = new ProtoRequestMessage[newSize];
                    if (i != 0) {
                        System.arraycopy(items, 0, t, 0, i);
                    }
                    // Every element but the last is followed by readTag, which consumes the
                    // repeated tag. The last is not, so the outer loop reads the tag that follows
                    // the run.
                    for (; i < newSize - 1; i++) {
                        t[i] = new ProtoRequestMessage();
                        input.readMessage(t[i]);
                        input.readTag();
                    }
                    t[i] = new ProtoRequestMessage();
                    input.readMessage(t[i]);
                    items = t;
                    break;
                }
                case 42: {
                    input.readString();
                    break;
                }
                default: {
                    // A tag that cannot be skipped ends parsing early and keeps the fields read so
                    // far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }
        return this;
    }



}
