package com.kwai.network.core;

import java.util.Map;

/** Builds a link node: a TextViewPresenter whose text style carries the link spans. */
public class LinkBuilder extends Renderer<TextViewPresenter.TextViewModel> {
    @Override
    public int type() {
        return 6;
    }

    @Override
    public TextViewPresenter.TextViewModel template() {
        return new TextViewPresenter.TextViewModel();
    }

    /** The node's text style laid over the template, as the text view restyles itself; without one the template. */
    @Override
    public TextViewPresenter.TextViewModel createModel(ViewConfig config, Theme theme, TextViewPresenter.TextViewModel template,
            TaskEnvelope content, Map<Integer, AbstractAdView<?>> results) {
        TextViewPresenter.TextViewModel model = ValueHelper.mergeTextStyle(config.context, theme, config.dimension, template, content);
        return model != null ? model : template;
    }

    @Override
    public AbstractAdView<TextViewPresenter.TextViewModel> create(AbstractAdView.ViewParams<TextViewPresenter.TextViewModel> params) {
        return new TextViewPresenter(params);
    }
}
