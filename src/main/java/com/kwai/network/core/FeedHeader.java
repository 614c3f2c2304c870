package com.kwai.network.core;

/**
 * The header of a FeedItem: the URL that ResourcePreloader preloads. Its field tag is the
 * project's own (none in the tree): url is field 1.
 */
public final class FeedHeader extends Node2 {
    public String url = "";

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.url = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
