package com.kwai.network.core;

/** Builds a grid cell node: a ChildLayoutController, a square box holding its first built child. */
public class GridBuilder extends CompositeRenderer<BaseModel, ChildLayoutController> {
    @Override
    public int type() {
        return 11;
    }

    @Override
    public BaseModel template() {
        return new BaseModel();
    }

    @Override
    public AbstractAdView<BaseModel> create(AbstractAdView.ViewParams<BaseModel> params) {
        return new ChildLayoutController(params);
    }
}
