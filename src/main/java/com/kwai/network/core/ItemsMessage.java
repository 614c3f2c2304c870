/*
 * Protobuf-style message holding a sequence number, a timestamp and a repeated list of score
 * entries, filled by accept from a coded input.
 */
package com.kwai.network.core;

public final class ItemsMessage extends Node2 {

    public int sequence;
    public long timestamp;
    public ScoreProto[] items;

    public ItemsMessage() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        // Tags are field number << 3 | wire type: 8 is field 1 varint, 16 is field 2 varint and 26
        // is field 3 length-delimited. Tag 0 ends reading.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.sequence = input.readRawVarint32();
            } else if (tag == 16) {
                this.timestamp = input.readRawVarint64();
            } else if (tag == 26) {
                int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 26);
                // New entries go after the existing ones. With 2 held and arrayLength 3 there are
                // 5 slots: the loop reads slots 2 and 3, consuming the tag after each, and slot 4
                // is read last so the next field's tag is left for readTag.
                int i = this.items == null ? 0 : this.items.length;
                ScoreProto[] newArray = new ScoreProto[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new ScoreProto();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new ScoreProto();
                input.readMessage(newArray[i]);
                this.items = newArray;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    public ItemsMessage clear() {
        this.sequence = 0;
        this.timestamp = 0L;
        this.items = ScoreProto.emptyArray();
        return this;
    }

}
