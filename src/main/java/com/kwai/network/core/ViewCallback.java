package com.kwai.network.core;

/** A render service that BaseAdView2 registers on a row's render task; no view in the tree looks it up or calls it. */
public interface ViewCallback {
}
