/*
 * Protobuf-style message holding a single float, filled by accept from a coded input reader.
 */
package com.kwai.network.core;

/**
 * 浮点包装消息
 */
public final class FloatValueMessage extends Node2 {

    /**
     * 值
     */
    public float value;

    public FloatValueMessage() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 marks the end of input.
            if (tag == 0) {
                break;
            }
            // Tag 13 is field 1 with wire type 5 (fixed 32-bit), since (1 << 3) | 5 = 13; other
            // fields are skipped, and a failed skip ends parsing with what was read so far.
            if (tag != 13) {
                if (!input.skipField(tag)) {
                    return this;
                }
            } else {
                this.value = Float.intBitsToFloat(input.readRawLittleEndian32());
            }
        }
        return this;
    }

    public FloatValueMessage clear() {
        this.value = 0.0f;
        return this;
    }
}
