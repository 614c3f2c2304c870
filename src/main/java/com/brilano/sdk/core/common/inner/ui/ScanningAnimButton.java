package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The call-to-action button of the SDK's own ad views (found in their layouts by id).
 */
public class ScanningAnimButton extends Button {
    public ScanningAnimButton(Context context) {
        super(context);
    }

    public ScanningAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
