package com.kwai.network.core;

/**
 * The data of an optional event that a view receives (AbstractAdView.onOptionalEvent), and the
 * nested payload of an ItemList item. payload carries a progress value that the animation and
 * timer runners set in code. The tree names no field tag of this message, so every field of its
 * bytes is skipped, as InfoBlock does.
 */
public final class TaskEnvelope extends Node2 {
    public TaskPayload payload;

    // Plain: ResourcePreloader preloads an envelope's links, item list and settings; no
    // field tag is known, so no parse fills them.
    public Links links;
    public ItemList itemList;
    public SettingsMessage settings;

    // Plain: ValueHelper.mergeShapeStyle and mergeImageStyle overlay a view's shape and
    // image style from them; no field tag is known, so no parse fills them.
    public ShapeStyle shape;
    public ImageStyle image;
    /** Plain: the text style ValueHelper.mergeTextStyle overlays on a text view; no field tag is known. */
    public TextStyleSpec text;

    /** The urls an envelope links to, which ResourcePreloader preloads. */
    public static final class Links {
        public String primaryUrl;
        public String secondaryUrl;
        public String previewUrl;
        public String fallbackUrl;
    }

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
