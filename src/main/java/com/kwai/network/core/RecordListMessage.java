package com.kwai.network.core;

/**
 * Same layout as CountedRecordMessage. Tags 8, 16 and 24 are varint fields 1 to 3, tag 34 is
 * repeated field 4 and tag 42 is field 5.
 */
public final class RecordListMessage extends Node2 {

    public int kind;

    public int level;

    public long duration;

    public ProtoRequestMessage[] items;

    public RecordListMessage() {
        reset();
    }

    /**
     * accept does not reset first, so repeated parses into one instance append to items.
     */
    public RecordListMessage reset() {
        kind = 0;
        level = 0;
        duration = 0L;
        items = ProtoRequestMessage.lazyEmptyArray();
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                case 8: {
                    kind = input.readRawVarint32();
                    break;
                }
                case 16: {
                    level = input.readRawVarint32();
                    break;
                }
                case 24: {
                    duration = input.readRawVarint64();
                    break;
                }
                case 34: {
                    int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 34);
                    // Appends after existing items. For example, 1 existing item and a run of 2
                    // give 3.
                    int i = items == null ? 0 : items.length;
                    int newSize = i + arrayLength;
                    ProtoRequestMessage[] t = new ProtoRequestMessage[newSize];
                    if (i != 0) {
                        System.arraycopy(items, 0, t, 0, i);
                    }
                    for (; i < newSize - 1; i++) {
                        t[i] = new ProtoRequestMessage();
                        input.readMessage(t[i]);
                        // Reads the repeated tag for the next entry. After the last entry, the
                        // outer loop reads the following tag itself.
                        input.readTag();
                    }
                    t[i] = new ProtoRequestMessage();
                    input.readMessage(t[i]);
                    items = t;
                    break;
                }
                case 42: {
                    // Read and discarded.
                    input.readString();
                    break;
                }
                default: {
                    // Stops at a field that cannot be skipped, keeping what was read.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }
        return this;
    }

}
