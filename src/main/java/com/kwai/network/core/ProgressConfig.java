/*
 * A message with start and end as varint32 fields 1 and 2 and interval as varint64 field 3, parsed
 * by accept until tag 0 or a field that cannot be skipped; the constructor and reset zero all
 * three.
 */
package com.kwai.network.core;

public final class ProgressConfig extends Node2 {

    public int start;

    public int end;

    public long interval;

    public ProgressConfig() {
        reset();
    }

    @Override
    public Node2 accept(final CodedInputReader input)
            throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Stored without range checks; a repeated field overwrites the earlier value.
                    start = input.readRawVarint32();
                    continue;
                }
                case 16: {
                    end = input.readRawVarint32();
                    continue;
                }
                case 24: {
                    // Tag 24 is field 3 as a varint, read at full 64-bit width.
                    interval = input.readRawVarint64();
                    continue;
                }
                default: {
                    if (input.skipField(tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }
    }

    public ProgressConfig reset() {
        start = 0;
        end = 0;
        interval = 0L;
        return this;
    }
}
