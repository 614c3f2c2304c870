/*
 * Protobuf-style message with four fields. accept() reads tags until end of input or a field that
 * cannot be skipped. Each tag is field number shifted left by three, OR'd with the wire type: 8 is
 * field 1 varint, and 18, 26 and 34 are fields 2 to 4 length-delimited. getEmptyArray lazily
 * creates one shared empty array under ProtoUtil.lock, and clear() restores defaults.
 */
package com.kwai.network.core;

public final class FeedItem extends Node2 {

    /**
     * Volatile so the double-checked lazy initialization below publishes the array safely across
     * threads.
     */
    public static volatile FeedItem[] EMPTY_ARRAY;

    public int kind;
    public FeedHeader header;
    public String label;
    public FeedBody body;

    public FeedItem() {
        clear();
    }

    public static FeedItem[] getEmptyArray() {
        // Lazily initializes the empty array
        if (EMPTY_ARRAY == null) {
            synchronized(ProtoUtil.lock) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new FeedItem[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    @Override
    public Node2 accept(CodedInputReader inputReader) {
        while (true) {
            int mask = inputReader.readTag();
            switch (mask) {
                // A tag of 0 marks end of input.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; if skipping fails, the partly filled message is
                    // returned as it is.
                    if (!inputReader.skipField(mask)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.kind = inputReader.readRawVarint32();
                    break;
                }
                case 18: {
                    // An existing header is reused, so a repeated occurrence of field 2 merges
                    // into the same object.
                    if (this.header == null) {
                        this.header = new FeedHeader();
                    }
                    inputReader.readMessage(this.header);
                    break;
                }
                case 26: {
                    this.label = inputReader.readString();
                    break;
                }
                case 34: {
                    if (this.body == null) {
                        this.body = new FeedBody();
                    }
                    inputReader.readMessage(this.body);
                    break;
                }
            }
        }
    }

    public FeedItem clear() {
        kind  = 0;
        header = null;
        // The label resets to an empty string, not null.
        label = "";
        body = null;
        return this;
    }

}
