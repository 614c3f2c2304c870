package com.kwai.network.core;

import java.util.Map;

/** Builds a shape node: an ImageLayer showing only the node's shape style (fill, corners, shadow). */
public class ShapeBuilder extends AbstractActionHandler<ImageLayer.ImageState, ImageLayer> {
    @Override
    public int type() {
        return 5;
    }

    @Override
    public ImageLayer.ImageState template() {
        return new ImageLayer.ImageState();
    }

    /** The node's image and shape style laid over the template, as the image view restyles itself; without one the template. */
    @Override
    public ImageLayer.ImageState createModel(ViewConfig config, Theme theme, ImageLayer.ImageState template,
            TaskEnvelope content, Map<Integer, AbstractAdView<?>> results) {
        ImageLayer.ImageState model = ValueHelper.mergeImageStyle(config.context, theme, template, content);
        return model != null ? model : template;
    }

    @Override
    public AbstractAdView<ImageLayer.ImageState> create(AbstractAdView.ViewParams<ImageLayer.ImageState> params) {
        return new ImageLayer(params);
    }
}
