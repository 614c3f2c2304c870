package com.mbridge.msdk.video.dynview.energize;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.video.dynview.DynViewParams;

import java.util.Map;

/** Fits a built dynamic view to its params: the params' width and height, where given, become the view's size. */
public class EnergizeManager {
    private static volatile EnergizeManager instance;

    public static EnergizeManager getInstance() {
        if (instance == null) {
            synchronized (EnergizeManager.class) {
                if (instance == null) {
                    instance = new EnergizeManager();
                }
            }
        }
        return instance;
    }

    public void energize(View view, DynViewParams params, Map<String, Object> extras) {
        if (view == null || params == null || params.getWidth() <= 0 || params.getHeight() <= 0) {
            return;
        }
        view.setLayoutParams(new ViewGroup.LayoutParams((int) params.getWidth(), (int) params.getHeight()));
    }
}
