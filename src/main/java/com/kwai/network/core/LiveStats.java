/*
 * Message with three varint fields, read by accept until tag 0 or a field that cannot be skipped;
 * clear resets all three to zero.
 */
package com.kwai.network.core;

public final class LiveStats extends Node2 {
    public int count;
    public long timestamp;
    public int mode;

    public LiveStats() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader reader) throws ProtoParseException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type (field number
            // times 8).
            if (tag == 8) {
                this.count = reader.readRawVarint32();
            } else if (tag == 16) {
                this.timestamp = reader.readRawVarint64();
            } else if (tag == 24) {
                int value = reader.readRawVarint32();
                // Only 0, 1 and 2 are taken as mode; any other value, e.g. 5, is read and dropped,
                // leaving the previous mode.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.mode = value;
                        break;
                    default:
                        break;
                }
            } else if (!reader.skipField(tag)) {
                return this;
            }
        }
    }

    public LiveStats clear() {
        this.count = 0;
        this.timestamp = 0L;
        this.mode = 0;
        return this;
    }
}
