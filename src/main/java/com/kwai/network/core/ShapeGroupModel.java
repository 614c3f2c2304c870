package com.kwai.network.core;

import java.util.List;

/** A group of shape-layer contents by name, in the description's order; it builds a ShapeGroup. */
public class ShapeGroupModel implements ContentData {
    public final String name;
    public final List<ContentData> items;

    public ShapeGroupModel(String name, List<ContentData> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<ContentData> getItems() {
        return items;
    }

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return new ShapeGroup(drawable, layer, this);
    }
}
