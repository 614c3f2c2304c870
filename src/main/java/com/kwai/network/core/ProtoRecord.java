/*
 * Protobuf message with a type, a timestamp and a repeated list of ProtoRequestMessage, filled by
 * accept from a CodedInputReader. The constructor calls reset, so a new record starts with zero
 * values and the shared empty items array. accept reads tags until the end marker 0 or a field it
 * cannot skip, and each repeated block appends to the items already held.
 */
package com.kwai.network.core;

public final class ProtoRecord extends Node2 {
    public ProtoRequestMessage[] items;
    public int type;
    public long timestamp;

    public ProtoRecord() {
        reset();
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // Tags follow the wire format of field number times 8 plus wire type: 8 and 16 are
            // varint fields 1 and 2, and 26 and 34 are length-delimited fields 3 and 4.
            if (tag == 8) {
                this.type = input.readRawVarint32();
            } else if (tag == 16) {
                this.timestamp = input.readRawVarint64();
            } else if (tag == 26) {
                int repeatedCount =
                        AudSignalProvider.getRepeatedFieldArrayLength(input, 26);
                ProtoRequestMessage[] existing = this.items;
                int length = existing == null ? 0 : existing.length;
                int total = repeatedCount + length;
                ProtoRequestMessage[] merged =
                        new ProtoRequestMessage[total];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                // The first total minus one messages are each followed by readTag, which consumes
                // the repeated tag of the next element. The last is read without it, so the outer
                // loop reads the tag after the block. Example: 2 existing items and 3 in the block
                // give total 5; slots 2 and 3 are read with readTag, slot 4 without.
                while (length < total - 1) {
                    merged[length] = new ProtoRequestMessage();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new ProtoRequestMessage();
                input.readMessage(merged[length]);
                this.items = merged;
            } else if (tag == 34) {
                // Field 4 is read only to advance the input; its value is dropped.
                input.readString();
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    public ProtoRecord reset() {
        this.type = 0;
        this.timestamp = 0L;
        this.items = ProtoRequestMessage.lazyEmptyArray();
        return this;
    }
}
