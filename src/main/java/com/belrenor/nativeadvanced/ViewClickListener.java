package com.belrenor.nativeadvanced;

import android.view.View;

import com.belrenor.advanced.ReportingState;

/** The close button of a native advanced ad: a tap tells the ad's load callback that it closed. */
public final class ViewClickListener implements View.OnClickListener {
    public final NativeAdvancedController controller;

    public ViewClickListener(NativeAdvancedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        ReportingState state = controller.reportingState;
        if (state != null && state.loadCallback != null) {
            state.loadCallback.onClose();
        }
    }
}
