package com.mbridge.msdk.video.dynview.energize;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.LoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Finishes a built dynamic view: collects the clickable views of its tree and hands both to the callback. */
public class DynViewEnergizer {
    private static volatile DynViewEnergizer instance;

    public static DynViewEnergizer getInstance() {
        if (instance == null) {
            synchronized (DynViewEnergizer.class) {
                if (instance == null) {
                    instance = new DynViewEnergizer();
                }
            }
        }
        return instance;
    }

    public void energize(View view, DynViewParams params, Map<String, Object> extras, LoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (view == null) {
            callback.onLoadFailed(DynViewError.LOAD_FAILED);
            return;
        }
        List<View> clickableViews = new ArrayList<>();
        collectClickable(view, clickableViews);
        callback.onLoaded(view, clickableViews);
    }

    private void collectClickable(View view, List<View> out) {
        if (view.isClickable()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectClickable(group.getChildAt(i), out);
            }
        }
    }
}
