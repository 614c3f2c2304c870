/*
 * Protobuf message record with nine fields, filled from a CodedInputReader by accept. clear sets
 * the defaults: null nested messages, zero numbers and empty strings. The constructor calls clear,
 * so a new record is ready to merge into. accept reads tags until it gets tag 0, and an existing
 * nested ProtoValue is reused, so repeated occurrences of a message field merge into one object.
 */
package com.kwai.network.core;

public final class ProtoEventRecord extends Node2 {
    public ProtoValue start;
    public ProtoValue end;
    public long timestamp;
    public ProtoValue extra;
    public String title;
    public String subtitle;
    public String category;
    public int level;
    public ProtoValue payload;


    public ProtoEventRecord() {
        this.clear();
    }

    public ProtoEventRecord clear() {
        this.start = null;
        this.end = null;
        this.timestamp = 0L;
        this.extra = null;
        this.title = "";
        this.subtitle = "";
        this.category = "";
        this.level = 0;
        this.payload = null;
        return this;
    }


    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int readTag = input.readTag();
            // Tag 0 means the input, or the current length limit, is exhausted.
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                if (this.start == null) {
                    this.start = new ProtoValue();
                }
                input.readMessage(this.start);
            } else if (readTag == 18) {
                if (this.end == null) {
                    this.end = new ProtoValue();
                }
                input.readMessage(this.end);
            } else if (readTag == 24) {
                this.timestamp = input.readRawVarint64();
            } else if (readTag == 34) {
                if (this.extra == null) {
                    this.extra = new ProtoValue();
                }
                input.readMessage(this.extra);
            } else if (readTag == 42) {
                this.title = input.readString();
            } else if (readTag == 50) {
                this.subtitle = input.readString();
            } else if (readTag == 58) {
                this.category = input.readString();
            } else if (readTag == 64) {
                int readLevel = input.readRawVarint32();
                // Only levels 0 through 3 are stored; any other number is read and dropped, and
                // the previous level stays.
                if (readLevel == 0 || readLevel == 1 || readLevel == 2 || readLevel == 3) {
                    this.level = readLevel;
                }
            } else if (readTag == 74) {
                if (this.payload == null) {
                    this.payload = new ProtoValue();
                }
                input.readMessage(this.payload);
            } else if (!input.skipField(readTag)) {
                break;
            }
        }
        return this;
    }
}
