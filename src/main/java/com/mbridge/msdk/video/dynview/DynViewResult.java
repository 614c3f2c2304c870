package com.mbridge.msdk.video.dynview;

import android.view.View;

import java.util.List;

/** A loaded dynamic view: the view, its clickable views and whether it was created from template files. */
public class DynViewResult {
    private View view;
    private List<View> clickableViews;
    private boolean dynamicViewCreated;

    public void setView(View view) {
        this.view = view;
    }

    public void setClickableViews(List<View> clickableViews) {
        this.clickableViews = clickableViews;
    }

    public void setDynamicViewCreated(boolean dynamicViewCreated) {
        this.dynamicViewCreated = dynamicViewCreated;
    }
}
