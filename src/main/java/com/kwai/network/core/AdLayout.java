package com.kwai.network.core;

import android.view.View;

/** A template view that can be laid out and animated: its view, its current layout state and a live one. */
public interface AdLayout {
    LayoutState getPosition();

    LayoutState createLayoutState();

    View getView();
}
