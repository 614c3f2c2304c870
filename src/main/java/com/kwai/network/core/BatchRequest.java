/*
 * Parses a protobuf-encoded message into a growing items array, keeping only field 1, which
 * repeats as BatchItem messages. BatchRequest.accept reads tags until the input ends.
 * BatchItem.accept fills two nested Payload messages from fields 1 and 4 and reads past several
 * scalar fields without keeping them. Empty arrays are one shared zero-length instance, created
 * lazily under ProtoUtil.lock.
 */
package com.kwai.network.core;

public final class BatchRequest extends Node2
{
    /**
     * Starts as the shared empty array from clear(). Each run of field-1 entries replaces it with
     * a longer copy, so it is not null after construction.
     */
    public BatchItem[] items;

    public BatchRequest() {
        this.clear();
    }

    @Override
    public Node2 accept(final CodedInputReader input) {
        // Ends on tag 0 or when skipField returns false. Unknown fields that skipField can pass
        // over are dropped, and parsing goes on.
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 0: {
                    return this;
                }
                case 10: {
                    // The tag of the first element is already consumed here, and the returned
                    // count tells how many elements this pass reads.
                    final int length = AudSignalProvider.getRepeatedFieldArrayLength(input, 10);
                    final BatchItem[] items = this.items;
                    int retain;
                    if (items == null) {
                        retain = 0;
                    }
                    else {
                        retain = items.length;
                    }
                    // Earlier elements are kept and new ones appended. With 2 existing items and a
                    // count of 3, the new array has 5 slots: slots 0 and 1 are copied and slots 2
                    // to 4 are parsed.
                    final BatchItem[] items2 = new BatchItem[retain + length];
                    int i;
                    if ((i = retain) != 0) {
                        System.arraycopy(items, 0, items2, 0, retain);
                    }
                    // Each element but the last is followed by a readTag whose value is discarded,
                    // so the code relies on the next count minus one tags all being field 1.
                    while (i < items2.length - 1) {
                        items2[i] = new BatchItem();
                        input.readMessage(items2[i]);
                        input.readTag();
                        ++i;
                    }
                    // The last element is read without consuming another tag, which leaves the
                    // next tag for the outer loop to dispatch.
                    items2[i] = new BatchItem();
                    input.readMessage(items2[i]);
                    this.items = items2;
                    continue;
                }
            }
        }
    }

    public BatchRequest clear() {
        this.items = BatchItem.emptyArray();
        return this;
    }

    public static final class BatchItem extends Node2
    {
        /**
         * Volatile so that the double-checked null test in emptyArray sees a fully set array.
         */
        public static volatile BatchItem[] instances;
        public Payload first;
        public Payload second;

        public BatchItem() {
            this.clear();
        }

        public static BatchItem[] emptyArray() {
            if (BatchItem.instances == null) {
                synchronized (ProtoUtil.lock) {
                    if (BatchItem.instances == null) {
                        BatchItem.instances = new BatchItem[0];
                    }
                }
            }
            return BatchItem.instances;
        }

        @Override
        public Node2 accept(final CodedInputReader input) throws ProtoParseException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 16:
                    case 24:
                    case 56: {
                        input.readRawVarint32();
                        continue;
                    }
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
                        // A repeated field reuses the Payload already held, so readMessage parses
                        // into the same object instead of replacing it.
                        if (this.first == null) {
                            this.first = new Payload();
                        }
                        input.readMessage(this.first);
                        continue;
                    }
                    case 34: {
                        if (this.second == null) {
                            this.second = new Payload();
                        }
                        input.readMessage(this.second);
                        continue;
                    }
                    case 45:
                    case 53: {
                        // The four bytes are turned into a float and the result is thrown away;
                        // this only advances the input.
                        Float.intBitsToFloat(input.readRawLittleEndian32());
                        continue;
                    }
                }
            }
        }

        public BatchItem clear() {
            this.first = null;
            this.second = null;
            return this;
        }
    }

    /**
     * The message a BatchItem holds in its fields 1 and 4. Nothing in the tree reads its fields, so
     * none are declared and every field of its bytes is skipped. It is nested here because the
     * package's Payload is the init chain's interface (RequestChain, SafeRequestHandler).
     */
    public static final class Payload extends Node2 {
        @Override
        public Node2 accept(CodedInputReader input) throws ProtoParseException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
