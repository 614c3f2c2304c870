/*
 * Protobuf-style message with a string-to-string map (field 1, tag 10) and a nested Metadata
 * message (field 2, tag 18). Map entries from repeated occurrences are merged into the same map
 * through ProtoUtil.readMap, and repeated metadata is read into one instance. clear sets both to
 * null, so fields absent from the input stay null.
 */
package com.kwai.network.core;

import java.util.Map;

public final class StringMapMessage extends Node2 {

    public Map<String, String> attributes;

    public Metadata metadata;

    public StringMapMessage() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Done.
                    return this;
                default:
                    // Unknown tags are skipped; one that cannot be skipped ends parsing and
                    // returns what was read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    this.attributes = ProtoUtil.readMap(input, this.attributes, PreloadRecord.DEFAULT, 9, 9, null, 10, 18);
                    break;
                }
                case 18: {
                    if (this.metadata == null) {
                        this.metadata = new Metadata();
                    }
                    input.readMessage(this.metadata);
                    break;
                }
            }
        }
    }

    public StringMapMessage clear() {
        this.attributes = null;
        this.metadata = null;
        return this;

    }
}
