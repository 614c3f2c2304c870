/*
 * ViewFlipper that cycles through a list of child views. Its in and out animations are loaded from
 * resources during construction. setViews replaces all children and starts automatic flipping only
 * when there are at least two views, since a single view has nothing to switch to.
 */
package com.jalrilio.duanju.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jalrilio.duanju.R;

import java.util.List;

/**
 * Up View
 */
public class UpView extends ViewFlipper {
    public Context context;

    /**
     * init runs inside the constructor while this field is still false. So custom durations only
     * take effect if the default here is changed to true.
     */
    public boolean customDurationEnabled = false;

    /**
     * Milliseconds between flips, handed to setFlipInterval once during init. Changing this field
     * afterwards does not alter the running interval.
     */
    public int flipInterval = 5000;
    public int animDuration = 500;

    public UpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    @Override
    public View getCurrentView() {
        return super.getCurrentView();
    }

    /**
     * Synchronized on the view, so two callers cannot interleave their clear-and-add steps.
     */
    public synchronized void setViews(List<View> list) {
        // Stopping first leaves the flipper idle on a null or empty list, because the early return
        // never restarts it.
        stopFlipping();
        removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }

        // Add a view
        for (int i = 0; i < list.size(); i++) {
            addView(list.get(i));
        }

        // The number of views is greater than 1
        if (list.size() > 1) {
            // Start up
            startFlipping();
        }
    }

    public final void init(Context context, AttributeSet attributeSet, int i) {
        this.context = context;

        setFlipInterval(flipInterval);

        Animation anim_in = AnimationUtils.loadAnimation(this.context, R.anim.anim_in);
        // With the flag off, each animation keeps the duration from its resource instead of
        // animDuration's 500 ms.
        if (customDurationEnabled) {
            anim_in.setDuration(animDuration);
        }
        setInAnimation(anim_in);
        Animation anim_out = AnimationUtils.loadAnimation(this.context, R.anim.anim_out);
        if (customDurationEnabled) {
            anim_out.setDuration(animDuration);
        }
        setOutAnimation(anim_out);
    }
}
