package com.kwai.network.core;

import java.util.Map;

/** Builds a button node: a TextViewPresenter, its label the node's text style and its tap the node's click action. */
public class ButtonBuilder extends Renderer<TextViewPresenter.TextViewModel> {
    @Override
    public int type() {
        return 3;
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
