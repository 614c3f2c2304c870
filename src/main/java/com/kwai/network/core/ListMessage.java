/*
 * Protobuf-style message with an enum mode (field 1, varint, tag 8), repeated SyncRequest entries
 * (field 2, length-delimited, tag 18) and repeated ProtoRequestMessage extras (field 3, tag 26).
 * accept reads tags until 0 or a field that cannot be skipped, and grows the arrays so that
 * repeated occurrences append to what is already there.
 */
package com.kwai.network.core;

public final class ListMessage extends Node2 {

    /**
     * A shared empty array created once under ProtoUtil.lock with double-checked locking; volatile
     * lets other threads see the published array.
     */
    public static volatile ListMessage[] cachedInstances;

    /**
     * 模式
     */
    public int mode;

    public SyncRequest[] entries;

    public ProtoRequestMessage[] extras;

    public static ListMessage[] getInstances() {
        if (cachedInstances == null) {
            synchronized (ProtoUtil.lock) {
                if (cachedInstances == null) {
                    cachedInstances = new ListMessage[0];
                }
            }
        }
        return cachedInstances;
    }

    public ListMessage() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // Values outside 0 to 3 are dropped and the previous mode is kept.
                int value = input.readRawVarint32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.mode = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 18) {
                // The loop reads every element but the last and then calls readTag to consume the
                // tag of the next element; the last is read without it, so the outer readTag picks
                // up the following field. Example: 2 existing entries and 3 new give lengthAll 5,
                // indices 2 and 3 read in the loop and index 4 afterwards.
                int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 18);
                int i = this.entries == null ? 0 : this.entries.length;
                int lengthAll = arrayLength + i;
                SyncRequest[] results = new SyncRequest[lengthAll];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, results, 0, i);
                }
                for (; i < lengthAll - 1; i++) {
                    results[i] = new SyncRequest();
                    input.readMessage(results[i]);
                    input.readTag();
                }

                results[i] = new SyncRequest();
                input.readMessage(results[i]);
                this.entries = results;
            } else if (tag == 26) {
                int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 26);
                int i = this.extras == null ? 0 : this.extras.length;
                int lengthAll = arrayLength + i;
                ProtoRequestMessage[] results = new ProtoRequestMessage[lengthAll];
                if (i != 0) {
                    System.arraycopy(this.extras, 0, results, 0, i);
                }
                for (; i < lengthAll - 1; i++) {
                    results[i] = new ProtoRequestMessage();
                    input.readMessage(results[i]);
                    input.readTag();
                }

                results[i] = new ProtoRequestMessage();
                input.readMessage(results[i]);
                this.extras = results;
            } else if (!input.skipField(tag)) {
                break;
            }
        }

        return this;
    }

    /**
     * Arrays reset to empty rather than null, so accept can take their length and append.
     */
    public ListMessage clear() {
        mode = 0;
        entries = SyncRequest.emptyArray();
        extras = ProtoRequestMessage.lazyEmptyArray();
        return this;
    }
}
