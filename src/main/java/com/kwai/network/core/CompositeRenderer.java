/*
 * Builds the child nodes described by a layout spec and adds them to the parent view, which is
 * treated as the container type R. Every child spec goes through one NodeBuilderRegistry. A spec
 * that yields no view is skipped with a warning. The views that were built are added in spec
 * order, but only after every spec has been processed.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class CompositeRenderer<T extends BaseModel, R extends ChildContainer<T>> extends Renderer<T> {

    @Override
    public void addChildren(Context context, Theme theme, Dimension size, LayoutSpec node, AbstractAdView parent, Map animationCache) {
        // R erases to its bound, so this cast checks only that the parent is a ChildContainer, and
        // it does so before any child is built.
        R container = (R) parent;
        LayoutSpec[] children = node.children;
        if (children == null || children.length <= 0) {
            // Sanity check
            return;
        }
        NodeBuilderRegistry registry = new NodeBuilderRegistry();
        List<LayoutSpec> specs = Arrays.asList(node.children);
        // Children are collected first, so the container is touched only after all specs have been
        // built, and an exception thrown while building leaves it unchanged.
        ArrayList<AbstractAdView> views = new ArrayList<>();
        if (ValueHelper.isNotEmpty(specs)) {
            for (LayoutSpec spec : specs) {
                AbstractAdView child = registry.buildNode(context, theme, size, spec, animationCache);
                if (child != null) {
                    views.add(child);
                } else {// print an error message if we can not generate a child
                    ValueHelper.logWarning(((ServiceHost) theme).getService(Logger2.class), StringDecoder.decode(70140));
                }
            }
        }
        if (ValueHelper.isNotEmpty(views)) {
            for (AbstractAdView view : views) {
                container.addChild(view);
            }
        }
    }
}
