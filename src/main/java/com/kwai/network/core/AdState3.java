package com.kwai.network.core;

/** A packed ad state: the URL it was made for (field 1). */
public final class AdState3 extends Node2 {
    public String url = "";

    /** Reads until tag 0; tag 10 is field 1, a length-delimited string. Other tags are skipped. */
    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                this.url = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
        return this;
    }
}
