/*
 * Holds an x,y float pair decoded from protocol-buffer wire data, both starting at 0.
 */
package com.kwai.network.core;

public final class FloatPair extends Node2 {
    public float x;
    public float y;

    public FloatPair() {
        clear();
    }

    public FloatPair clear() {
        this.x = 0.0f;
        this.y = 0.0f;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader codedInputReader) throws ProtoParseException {
        // Reads until tag 0 or a field skipField refuses: tag 13 is field 1 and tag 21 is field 2,
        // both fixed32 (wire type 5), read as little-endian bits and turned into floats.
        while (true) {
            int readTag = codedInputReader.readTag();
            if (readTag != 0) {
                if (readTag == 13) {
                    this.x = Float.intBitsToFloat(codedInputReader.readRawLittleEndian32());
                } else if (readTag == 21) {
                    this.y = Float.intBitsToFloat(codedInputReader.readRawLittleEndian32());
                } else if (!codedInputReader.skipField(readTag)) {
                    break;
                }
            } else {
                break;
            }
        }
        return this;
    }
}
