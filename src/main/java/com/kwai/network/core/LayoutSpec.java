package com.kwai.network.core;

/**
 * The header message of an ItemList. Its readers (BaseAdView2, FadeTransitionRunner) are still
 * out and the tree names no field tag, so every field of its bytes is skipped, as InfoBlock does.
 */
public final class LayoutSpec extends Node2 {
    // Appended plain: ResourcePreloader walks the layout as a node tree and preloads its leaves'
    // urls; no field tag is known, so no parse fills them.
    public LayoutSpec[] children;
    public String url;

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
