/*
 * Protobuf-style message of four floats in fields 1 to 4, all with wire type 5 (fixed32). So the
 * tags are 13 = 1<<3|5, 21, 29 and 37. Each value is four little-endian bytes reinterpreted with
 * Float.intBitsToFloat. Unknown fields are skipped, and tag 0 or a failed skip ends parsing.
 */
package com.kwai.network.core;

public final class FloatBox extends Node2 {

    public float x;
    public float y;
    public float z;
    public float w;

    public FloatBox() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader inputReader)
            throws ProtoParseException {
        while (true) {
            int i = inputReader.readTag();
            switch (i) {
                case 0:
                    return this;
                default: {
                    if (!inputReader.skipField(i)) {
                        return this;
                    }
                    break;
                }
                case 13: {
                    this.x  = Float.intBitsToFloat(inputReader.readRawLittleEndian32());
                    break;
                }
                case 21: {
                    this.y  = Float.intBitsToFloat(inputReader.readRawLittleEndian32());
                    break;
                }
                case 29: {
                    this.z  = Float.intBitsToFloat(inputReader.readRawLittleEndian32());
                    break;
                }
                case 37: {
                    this.w  = Float.intBitsToFloat(inputReader.readRawLittleEndian32());
                    break;
                }
            }
        }
    }

    /**
     * All four values reset to 0 before parsing, so fields missing from the input read as 0.
     */
    public FloatBox clear() {
        x  = 0;
        y  = 0;
        z  = 0;
        w  = 0;
        return this;
    }

}
