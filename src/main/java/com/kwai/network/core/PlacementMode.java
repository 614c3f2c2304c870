/*
 * A protobuf-style message with three fields read by accept from a CodedInputReader: kind as field
 * 1 varint, ratio as field 2 fixed32 float, and level as field 3 varint. The constructor calls
 * reset to zero them. getInstances lazily creates one shared empty array, using double-checked
 * locking on ProtoUtil.lock.
 */
package com.kwai.network.core;

public final class PlacementMode extends Node2 {

    /**
     * volatile is what lets the unlocked first check in getInstances see a fully published array.
     */
    public static volatile PlacementMode[] cachedInstances;

    public static PlacementMode[] getInstances() {
        if (cachedInstances == null) {
            synchronized (ProtoUtil.lock) {
                if (cachedInstances == null) {
                    cachedInstances = new PlacementMode[0];
                }
            }
        }
        return cachedInstances;
    }

    /**
     * 取值 0-3，其他值忽略
     */
    public int kind;

    public float ratio;

    /**
     * 取值 0-6，其他值忽略
     */
    public int level;

    public PlacementMode() {
        reset();
    }

    @Override
    public Node2 accept(final CodedInputReader input)
            throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            // A tag is field number shifted left three bits, ORed with the wire type: 8 is field 1
            // varint, 21 is field 2 fixed32 (2<<3|5), 24 is field 3 varint, and 0 means end of
            // input.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.readRawVarint32();
                    // Values outside 0-3 are consumed and dropped, so for example 7 leaves kind at
                    // its previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            kind = value;
                            break;
                    }
                    // Leaving the inner switch here falls through to the next loop pass, the same
                    // as continue.
                    break;
                }
                case 21: {
                    // Four little-endian bytes are reinterpreted as the bits of an IEEE float.
                    ratio = Float.intBitsToFloat(input.readRawLittleEndian32());
                    continue;
                }
                case 24: {
                    int value = input.readRawVarint32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            level = value;
                            break;
                    }
                    break;
                }
                default: {
                    // Unknown fields are skipped; when skipField returns false, parsing stops and
                    // returns what has been read so far.
                    if (input.skipField(tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }
    }

    /**
     * Returns this so it can be chained after construction or reuse.
     */
    public PlacementMode reset() {
        kind = 0;
        ratio = 0.0f;
        level = 0;
        return this;
    }
}
