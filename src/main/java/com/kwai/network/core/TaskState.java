package com.kwai.network.core;

/**
 * One render task of a template: its node spec and canvas size, its services (handed to the views
 * as their Theme), the root view built from the spec and the listener that its events go to.
 */
public class TaskState {
    public NodeSpec spec;
    public int width;
    public int height;
    public final Theme services = new ServiceContainer();
    public AbstractAdView<?> rootNode;
    public TaskListener<?> listener;
}
