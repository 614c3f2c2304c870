/*
 * Waits for an ad's animation to load, then recolors parts of it. For each group that has tags and
 * a label resolving to a nonzero color, it registers a color value callback on the manager's
 * registry, targeted by a path matcher built from the group's tags. registerListener must run
 * before the load event; it adds a listener to the manager that performs this dispatch on each
 * load.
 */
package com.kwai.network.core;

import com.airbnb.lottie.LottieProperty;

import java.util.List;

public class AdSlotDispatcher {

    public final AdManager adManager;

    public final List<TaskPayload.Group> items;

    public final Theme context;

    public AdSlotDispatcher(AdManager adManager, List<TaskPayload.Group> list, Theme theme) {
        this.adManager = adManager;
        this.items = list;
        this.context = theme;
    }

    private void dispatchItems(AnimationComposition composition) {
        for (TaskPayload.Group item : items) {
            if (item == null || !ValueHelper.isNotEmptyArray(item.tags)) {
                continue;
            }
            // A label that cannot be parsed falls back to 0, and 0 means "no color" here, so a
            // color whose int value is 0 is never applied.
            int color = ValueHelper.parseColorOr(context, item.label, 0);
            if (color == 0) {
                continue;
            }
            PathMatcher matcher = new PathMatcher(item.tags);
            // The callback ignores the frame and always returns the color captured for this group,
            // so the override stays constant for the whole animation.
            adManager.registry
                .addValueCallback(matcher, LottieProperty.COLOR, new ValueUpdate(adManager, new ValueProvider() {
                    @Override
                    public Object getValue(FrameInfo input) {
                        return color;
                    }
                }));
        }
    }

    public void registerListener() {
        // With no groups there is nothing to recolor, so no listener is added.
        if (!ValueHelper.isNotEmpty(items)) {
            return;
        }
        adManager.listeners.add(new AdListener() {
            @Override
            public void onAdLoad(AnimationComposition composition) {
                dispatchItems(composition);
            }
        });
    }
}
