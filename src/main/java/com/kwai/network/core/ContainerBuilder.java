package com.kwai.network.core;

/** Builds a container node: a ContainerLayout holding its built children, each placed inside its padding. */
public class ContainerBuilder extends CompositeRenderer<BaseModel, ContainerLayout> {
    @Override
    public int type() {
        return 4;
    }

    @Override
    public BaseModel template() {
        return new BaseModel();
    }

    @Override
    public AbstractAdView<BaseModel> create(AbstractAdView.ViewParams<BaseModel> params) {
        return new ContainerLayout(params);
    }
}
