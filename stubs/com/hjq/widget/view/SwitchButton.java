// Stand-in for the hjq widget library (com.hjq.widget.view.SwitchButton): an on/off switch that tells its
// listener when the user or the code changes it.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {

    private OnCheckedChangeListener mListener;
    private boolean mSilent;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((button, checked) -> {
            if (mListener != null && !mSilent) mListener.onCheckedChanged(this, checked);
        });
    }

    /** notify: whether the listener hears of the change. */
    public void setChecked(boolean checked, boolean notify) {
        mSilent = !notify;
        setChecked(checked);
        mSilent = false;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
