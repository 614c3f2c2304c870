/*
 * Decodes a protobuf-style message of three floats and a label, looping until readTag returns 0.
 * reset, which the constructor runs, sets the floats to 0 and the label to empty.
 */
package com.kwai.network.core;

public final class FloatRecordMessage extends Node2 {

    public float x;

    public float y;

    public String label;

    public float scale;

    public FloatRecordMessage() {
        reset();
    }

    public FloatRecordMessage reset() {
        x = 0f;
        y = 0f;
        label = "";
        scale = 0f;
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            // Tags 13, 21 and 37 are fields 1, 2 and 4 with wire type 5 (fixed 32-bit), read
            // little-endian and reinterpreted as float bits. Tag 26 is length-delimited field 3.
            switch (tag) {
                case 13: {
                    x = Float.intBitsToFloat(input.readRawLittleEndian32());
                    break;
                }
                case 21: {
                    y = Float.intBitsToFloat(input.readRawLittleEndian32());
                    break;
                }
                case 26: {
                    label = input.readString();
                    break;
                }
                case 37: {
                    scale = Float.intBitsToFloat(input.readRawLittleEndian32());
                    break;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }
        return this;
    }

}
