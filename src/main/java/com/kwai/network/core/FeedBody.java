package com.kwai.network.core;

/** The body of a FeedItem. Nothing in the tree reads its fields, so every field of its bytes is skipped. */
public final class FeedBody extends Node2 {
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
