package com.kwai.network.core;

/** Scales the content to fit inside the container, keeping its aspect ratio, centred. */
public class RatioLayout implements LayoutStrategy {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public LayoutResult layout(Dimension container, Dimension content) {
        float scale = Math.min((float) container.width / content.width, (float) container.height / content.height);
        return LayoutResult.centred(container, Math.round(content.width * scale), Math.round(content.height * scale));
    }
}
