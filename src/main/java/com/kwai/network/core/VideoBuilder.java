package com.kwai.network.core;

/** Builds a video node: an AdVideoPresenter playing the page's video. */
public class VideoBuilder extends AbstractActionHandler<AdVideoPresenter.VideoPageModel, AdVideoPresenter> {
    @Override
    public int type() {
        return 7;
    }

    @Override
    public AdVideoPresenter.VideoPageModel template() {
        return new AdVideoPresenter.VideoPageModel();
    }

    @Override
    public AbstractAdView<AdVideoPresenter.VideoPageModel> create(AbstractAdView.ViewParams<AdVideoPresenter.VideoPageModel> params) {
        return new AdVideoPresenter(params);
    }
}
