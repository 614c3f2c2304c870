package com.kwai.network.core;

/**
 * The header message of an ItemList: a template's node tree, which NodeBuilderRegistry builds into
 * views (its callers' NodeSpec is this class). The tree names no field tag, so every field of its
 * bytes is skipped, as InfoBlock does.
 */
public final class LayoutSpec extends Node2 {
    // Plain: ResourcePreloader walks the layout as a node tree and preloads its leaves'
    // urls; no field tag is known, so no parse fills them.
    public LayoutSpec[] children;
    public String url;

    // Plain, read by NodeBuilderRegistry: the node's builder type, its id (0 is
    // none), size, style envelope, insets, track events, border and swipe items.
    public int type;
    public int id;
    public SizeSpec layout;
    public TaskEnvelope content;
    public PaddingSpecs.Item insets;
    public TrackSpec tracks;
    public BorderSpec border;
    public ItemHolder[] items;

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
