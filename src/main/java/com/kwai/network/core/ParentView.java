package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view that holds children (the container layouts' base, which FramedBannerView calls
 * BaseAdView): its children in order, the offset it gave each child, and whether it is the root
 * that AbstractAdView.layoutWithOffsets measures bounds against, which it is while it has a view
 * of its own (FramedBannerView sets it). Written from those callers: the children's views go into
 * this view's group, or straight into the parent's while it has none, and they start, stop and
 * are released with it.
 */
public abstract class ParentView<T extends BaseModel> extends AbstractAdView<T> implements ChildContainer<T> {
    public final Map<AbstractAdView<?>, Offset> offsets = new HashMap<>();
    public boolean isRoot;
    public final List<AbstractAdView<?>> children = new ArrayList<>();

    public ParentView(ViewParams<T> params) {
        super(params);
    }

    /** Adds a child view in order (a container builder's children, FrameLayoutPresenter's renderer); this view is its parent. */
    @Override
    public void addChild(AbstractAdView<?> child) {
        children.add(child);
        child.parent = this;
    }

    /** A fresh model of this view's kind. */
    public abstract T createModel();

    /** The group the children's views go into; null while this view has no view of its own. */
    public abstract ViewGroup getContainer();

    /** This view's own view in its parent's group. */
    public abstract View getContentView();

    /** Shows a model's opacity and background on this view. */
    public abstract void bindModel(BaseModel model);

    public abstract void applyPadding();

    /** Runs once this view's own layout is applied, before its children's (ScrollLayer shows or hides its scroll bar). */
    public void onLayoutApplied() {
    }

    @Override
    public View getView() {
        return getContentView();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        ViewGroup group = isRoot && getContainer() != null ? getContainer() : parent;
        applyPadding();
        for (AbstractAdView<?> child : children) {
            child.attachAll(group);
        }
    }

    @Override
    public void onStart() {
        for (AbstractAdView<?> child : children) {
            child.onStart();
        }
    }

    @Override
    public void onStop() {
        for (AbstractAdView<?> child : children) {
            child.onStop();
        }
    }

    @Override
    public void onRelease() {
        for (AbstractAdView<?> child : children) {
            child.onRelease();
        }
    }
}
