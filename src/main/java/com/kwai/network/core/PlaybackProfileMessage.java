/*
 * Protobuf-style message with five fields. accept reads tagged fields until tag 0 or a field that
 * can't be skipped, and clear sets every field to zero or false.
 */
package com.kwai.network.core;

public final class PlaybackProfileMessage extends Node2 {
    public int count;
    public boolean enabled;
    public float scaleX;
    public float scaleY;
    public long timestamp;

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Each tag is the field number shifted left by three plus the wire type: 8 is field 1
            // as a varint, and 29 is field 3 with wire type 5, a little-endian 32-bit float.
            if (readTag == 8) {
                this.count = input.readRawVarint32();
            } else if (readTag == 16) {
                this.timestamp = input.readRawVarint64();
            } else if (readTag == 29) {
                this.scaleX = Float.intBitsToFloat(input.readRawLittleEndian32());
            } else if (readTag != 37) {
                if (readTag == 40) {
                    this.enabled = input.readBool();
                } else if (!input.skipField(readTag)) {
                    return this;
                }
            } else {
                this.scaleY = Float.intBitsToFloat(input.readRawLittleEndian32());
            }
        }
    }

    public PlaybackProfileMessage() {
        // Starts from zero values, so any field missing from the input stays at its default.
        clear();
    }

    public PlaybackProfileMessage clear() {
        this.count = 0;
        this.timestamp = 0;
        this.scaleX = 0.0f;
        this.scaleY = 0.0f;
        this.enabled = false;
        return this;
    }
}
