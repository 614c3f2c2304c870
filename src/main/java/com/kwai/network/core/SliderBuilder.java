package com.kwai.network.core;

/** Builds a slider node: a ScrollLayer scrolling its built children (its model is the ScrollState ScrollLayer reads). */
public class SliderBuilder extends CompositeRenderer<BaseModel, ScrollLayer> {
    @Override
    public int type() {
        return 9;
    }

    @Override
    public BaseModel template() {
        return new ScrollState();
    }

    @Override
    public AbstractAdView<BaseModel> create(AbstractAdView.ViewParams<BaseModel> params) {
        return new ScrollLayer(params);
    }
}
