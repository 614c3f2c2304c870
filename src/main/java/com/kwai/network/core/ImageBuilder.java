package com.kwai.network.core;

import java.util.Map;

/** Builds an image node: an ImageLayer showing the node's image. */
public class ImageBuilder extends AbstractActionHandler<ImageLayer.ImageState, ImageLayer> {
    @Override
    public int type() {
        return 2;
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
