package com.kwai.network.core;

/**
 * The header message of an ItemList. Its readers (BaseAdView2, FadeTransitionRunner) are still
 * out and the tree names no field tag, so every field of its bytes is skipped, as InfoBlock does.
 */
public final class LayoutSpec extends Node2 {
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
