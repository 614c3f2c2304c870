package com.kwai.network.core;

/**
 * The header of a FeedItem: the URL that ResourcePreloader preloads. Its field tag is the
 * project's own (none in the tree): url is field 1.
 */
public final class FeedHeader extends Node2 {
    public String url = "";
    /**
     * The row's layout template: the header stands where BaseAdView2 reads its row's layout holder
     * (adInfo.layout.spec; FeedItem's fields are its adId, layout, tag, actions in the same order),
     * and PageLayoutBuilder builds a row that has one. Plain, under a tag of the project's own
     * (field 2).
     */
    public LayoutSpec spec;

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.url = input.readString();
            } else if (tag == 18) {
                if (spec == null) spec = new LayoutSpec();
                input.readMessage(spec);
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
