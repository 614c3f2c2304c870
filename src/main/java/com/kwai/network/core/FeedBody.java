package com.kwai.network.core;

/**
 * The body of a FeedItem: the row's actions, the ids of the page items that its show and its hide
 * start again (BaseAdView2 posts them as ItemIds; FeedItem's fields are its adId, layout, tag,
 * actions in that order). Their field tags are not in the tree, so the arrays are plain and
 * every field of its bytes is skipped.
 */
public final class FeedBody extends Node2 {
    public int[] showActions;
    public int[] hideActions;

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
