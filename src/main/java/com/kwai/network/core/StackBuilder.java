package com.kwai.network.core;

/** Builds a stack node: a HorizontalFlowLayout, its built children side by side, sharing the free width by weight. */
public class StackBuilder extends CompositeRenderer<BaseModel, HorizontalFlowLayout> {
    @Override
    public int type() {
        return 10;
    }

    @Override
    public BaseModel template() {
        return new BaseModel();
    }

    @Override
    public AbstractAdView<BaseModel> create(AbstractAdView.ViewParams<BaseModel> params) {
        return new HorizontalFlowLayout(params);
    }
}
