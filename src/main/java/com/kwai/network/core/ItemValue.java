package com.kwai.network.core;

/**
 * The item of an ItemHolder: a value and the event values that NodeBuilderRegistry copies into the
 * item's spec. The field tags are the project's own (none in the tree): value 1, values 2. The
 * type of value is read nowhere; an int is the plainest.
 */
public final class ItemValue extends Node2 {
    public int value;
    public int[] values = AudSignalProvider.EMPTY_INT_ARRAY;

    /** Reads until tag 0; values come unpacked (tag 16) or packed (tag 18) and are appended. */
    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                value = input.readRawVarint32();
            } else if (tag == 16) {
                append(new int[] {input.readRawVarint32()});
            } else if (tag == 18) {
                int oldLimit = input.pushLimit(input.readRawVarint32());
                int start = input.getTotalBytesRead();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readRawVarint32();
                    count++;
                }
                input.setPosition(start);
                int[] read = new int[count];
                for (int i = 0; i < count; i++) {
                    read[i] = input.readRawVarint32();
                }
                append(read);
                // The enclosing limit is restored, as TaskSpec does for its packed values.
                input.currentLimit = oldLimit;
                input.recomputeBufferSizeAfterLimit();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    private void append(int[] read) {
        int[] merged = new int[values.length + read.length];
        System.arraycopy(values, 0, merged, 0, values.length);
        System.arraycopy(read, 0, merged, values.length, read.length);
        values = merged;
    }
}
