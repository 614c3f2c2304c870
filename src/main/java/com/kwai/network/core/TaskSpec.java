/*
 * Protobuf message with a type, a name, a repeated int field and two 64-bit numbers, parsed by
 * accept. Repeated field 3 arrives either unpacked, as tag 24 with one varint per tag, or packed,
 * as tag 26 with a byte length followed by varints. Both paths append to the existing values array
 * instead of replacing it. clear resets values to the shared empty array from AudSignalProvider.
 */
package com.kwai.network.core;

public final class TaskSpec extends Node2 {
    public int type;
    public String name;
    public int[] values;
    public long timestamp;
    public long duration;


    public TaskSpec() {
        this.clear();
    }

    public TaskSpec clear() {
        this.type = 0;
        this.name = "";
        this.values = AudSignalProvider.EMPTY_INT_ARRAY;
        this.timestamp = 0L;
        this.duration = 0L;
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.type = input.readRawVarint32();
            } else if (readTag == 18) {
                this.name = input.readString();
            } else if (readTag == 24) {
                // count is the number of tag-24 values to read, including the current one; for
                // example, 2 existing values and 3 new ones give newValues a length of 5.
                int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 24);
                int[] oldValues = this.values;
                int length = oldValues == null ? 0 : oldValues.length;
                int[] newValues = new int[(length + count)];
                if (length != 0) {
                    System.arraycopy(oldValues, 0, newValues, 0, length);
                }
                int i = length;
                // Each value except the last is followed by a readTag that consumes the next
                // tag-24 header; the last value is read after the loop, so the tag after it is
                // left for the outer loop.
                while (i < newValues.length - 1) {
                    newValues[i] = input.readRawVarint32();
                    input.readTag();
                    i++;
                }
                newValues[i] = input.readRawVarint32();
                this.values = newValues;
            } else if (readTag == 26) {
                // Packed values: count them inside the limit, then rewind and read them.
                int oldLimit = input.pushLimit(input.readRawVarint32());
                int totalBytesRead = input.getTotalBytesRead();
                int packedCount = 0;
                // The first pass only counts the varints inside the length limit; for example, a
                // length of 3 holding the varints 1, 2 and 3 gives packedCount 3.
                while (input.getBytesUntilLimit() > 0) {
                    input.readRawVarint32();
                    packedCount++;
                }
                // Rewinds to the start of the packed data, so the second pass reads the same
                // varints into the array.
                input.setPosition(totalBytesRead);
                int[] packedOldValues = this.values;
                int length2 = packedOldValues == null ? 0 : packedOldValues.length;
                int[] packedNewValues = new int[(packedCount + length2)];
                if (length2 != 0) {
                    System.arraycopy(packedOldValues, 0, packedNewValues, 0, length2);
                }
                while (length2 < packedNewValues.length) {
                    packedNewValues[length2] = input.readRawVarint32();
                    length2++;
                }
                this.values = packedNewValues;
                // Restores the outer limit saved by pushLimit, then recomputes the buffer end so
                // reading continues after the packed block.
                input.currentLimit = oldLimit;
                input.recomputeBufferSizeAfterLimit();
            } else if (readTag == 32) {
                this.timestamp = input.readRawVarint64();
            } else if (readTag == 40) {
                this.duration = input.readRawVarint64();
            } else if (!input.skipField(readTag)) {
                break;
            }
        }
        return this;
    }
}
