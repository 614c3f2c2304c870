/*
 * Protobuf-style message with a name, a value and a string-to-string label map. accept reads it
 * from a coded input until tag 0 or a tag that cannot be skipped.
 */
package com.kwai.network.core;

import java.util.Map;

public final class StringMapMessage2 extends Node2 {

    public String name;
    public String value;
    public Map<String, String> labels;

    public StringMapMessage2() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        PreloadRecord.MapFactory emptyRegistry = PreloadRecord.DEFAULT;
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                // Tag 26 is field 3, length-delimited. The current map is passed in and replaced
                // by the result, so labels stays null unless a tag-26 field is read.
                case 26:
                    this.labels =
                            ProtoUtil.readMap(
                                    input,
                                    this.labels,
                                    emptyRegistry,
                                    9,
                                    9,
                                    null,
                                    10,
                                    18);
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public StringMapMessage2 clear() {
        // Strings reset to empty rather than null, and the map is dropped.
        this.name = "";
        this.value = "";
        this.labels = null;
        return this;
    }

}
