/*
 * Parses a protobuf-encoded message into three fields: a DataPacket from field 1, an int type from
 * varint field 2, and a ProtoRecordArray from field 3. Unknown fields are skipped, and parsing
 * stops at tag 0 or when skipField returns false.
 */
package com.kwai.network.core;

public final class SyncRequest extends Node2
{
    /**
     * A shared empty array, made lazily under ProtoUtil.lock; it is volatile for the
     * double-checked test.
     */
    public static volatile SyncRequest[] instances;
    public DataPacket header;
    public int type;
    public ProtoRecordArray body;

    public SyncRequest() {
        this.clear();
    }

    public static SyncRequest[] emptyArray() {
        if (instances == null) {
            synchronized (ProtoUtil.lock) {
                if (instances == null) {
                    instances = new SyncRequest[0];
                }
            }
        }
        return instances;
    }

    @Override
    public Node2 accept(final CodedInputReader input) {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 10: {
                    // A repeated field 1 or 3 merges into the object already held instead of
                    // replacing it.
                    if (this.header == null) {
                        this.header = new DataPacket();
                    }
                    input.readMessage(this.header);
                    continue;
                }
                case 16: {
                    final int n = input.readRawVarint32();
                    // only values 0..6 are accepted
                    switch (n) {
                        // Cases 0 to 5 are empty and fall through to case 6, which stores the
                        // value.
                        case 0: {}
                        case 1: {}
                        case 2: {}
                        case 3: {}
                        case 4: {}
                        case 5: {}
                        case 6: {
                            this.type = n;
                            continue;
                        }
                        // Any other value, such as 9, is read and dropped, so type keeps what it
                        // held before, which is 0 after clear.
                        default: {
                            continue;
                        }
                    }
                }
                case 26: {
                    if (this.body == null) {
                        this.body = new ProtoRecordArray();
                    }
                    input.readMessage(this.body);
                    continue;
                }
            }
        }
    }

    public SyncRequest clear() {
        this.header = null;
        this.type = 0;
        this.body = null;
        return this;
    }
}
