/*
 * Reacts to the end of an animation: detaches every listener from the animator, then, when the
 * animated property is alpha and at least one value was given, sends the last value as a float
 * message to the holder's listener, addressed to the single target id.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;

import java.util.Collections;

public final class AlphaAnimatorListener extends AnimatorListenerAdapter {

    public final TaskState holder;
    public final float[] values;
    public final String property;
    public final int targetId;

    public AlphaAnimatorListener(TaskState taskState, float[] values, String property, int targetId) {
        this.holder = taskState;
        this.values = values;
        this.property = property;
        this.targetId = targetId;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (animator != null) {
            // Removing all listeners, this one included, keeps later restarts of the same animator
            // from calling back again.
            animator.removeAllListeners();
        }
        if (this.holder != null && this.holder.listener != null) {
            float[] endValues = this.values;
            // Needs a holder with a listener, a non-empty array and a property name equal to
            // alpha's; if any is missing, nothing is sent.
            if (endValues != null && endValues.length > 0 && TextUtils.equals(View.ALPHA.getName(), this.property)) {
                TaskEnvelope taskEnvelope = new TaskEnvelope();
                taskEnvelope.payload = new TaskPayload();
                taskEnvelope.payload.footer = new FloatValueMessage();
                // The final element is the end value: for {0f, 0.5f, 1f} the message carries 1f.
                taskEnvelope.payload.footer.value = this.values[this.values.length - 1];
                this.holder.listener.onOptionalEvent(StringDecoder.decode(2789), Collections.singletonList(Integer.valueOf(this.targetId)), taskEnvelope);
            }
        }
    }
}
