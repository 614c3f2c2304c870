package com.kwai.network.core;

/**
 * One render task of a template: its node spec and canvas size, its services (handed to the views
 * as their Theme), the root view built from the spec and the view that its events go to (its readers
 * call it TaskListener: a view node with AbstractAdView's onOptionalEvent, measure and layout calls).
 */
public class TaskState {
    public LayoutSpec spec;
    public int width;
    public int height;
    public final Theme services = new ServiceContainer();
    public AbstractAdView<?> rootNode;
    public AbstractAdView<?> listener;
}
