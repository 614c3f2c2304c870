/*
 * Decodes a protocol-buffer message whose field 2 is a string-to-string map; entries stays null
 * until the first map entry arrives.
 */
package com.kwai.network.core;

import java.util.Map;

public final class MapFieldMessage2 extends Node2 {
    public Map<String, String> entries;

    public MapFieldMessage2() {
        clear();
    }

    public MapFieldMessage2 clear() {
        this.entries = null;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader codedInputReader) throws ProtoParseException {
        PreloadRecord.MapFactory mapFactory = PreloadRecord.DEFAULT;
        while (true) {
            int readTag = codedInputReader.readTag();
            if (readTag == 0) {
                break;
            }
            if (readTag == 10) {
                // Field 1 (tag 10) is read only to move past it; its value is not kept.
                codedInputReader.readString();
            } else if (readTag == 18) {
                // Each tag-18 occurrence carries one entry, which readMap merges into the same
                // map, with string type 9 for key and value and inner tags 10 and 18.
                this.entries = ProtoUtil.readMap(codedInputReader, this.entries, mapFactory, 9, 9, null, 10, 18);
            } else if (!codedInputReader.skipField(readTag)) {
                break;
            }
        }
        return this;
    }
}
