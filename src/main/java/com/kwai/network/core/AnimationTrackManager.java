/*
 * start() walks the tracking entries in keyframes and, for each one, looks up its source and
 * target states in stateMap. It then builds a ViewPositionAnimator over the source state's root
 * view and gives both states a layout listener that wraps that same animator. Each animator is
 * kept in animators, so cancelAnimators can later stop the ValueAnimator inside it. keyframes must
 * be set before start() is called; while it is null, start() does nothing.
 */
package com.kwai.network.core;

import android.animation.ValueAnimator;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates a position animator for each tracking entry and attaches it to its two state views.
 */
public class AnimationTrackManager extends BaseAnimationController {

    /**
     * Each entry's keyType names the source state, flags names the target state, and timestamp is
     * passed to the animator.
     */
    public List<TrackingInfoProto> keyframes;
    public final List<ViewPositionAnimator> animators = new ArrayList<>();

    public AnimationTrackManager(Container target, Map<Integer, TaskConfig> stateMap) {
        super(target, stateMap);
    }

    @Override
    public void start() {
        if (keyframes == null) {
            return;
        }

        for (TrackingInfoProto info : keyframes) {
            if (info == null) {
                continue;
            }
            long timestamp = info.timestamp;
            int fromState = info.keyType;
            int toState = info.flags;
            // An entry is skipped with a warning when either id fails IdUtil.isValid or stateMap
            // has no such key. The warning logs the whole keyframes list, not just the bad entry.
            if (!IdUtil.isValid(fromState)
                || !IdUtil.isValid(toState)
                || !this.stateMap.containsKey(fromState)
                || !this.stateMap.containsKey(toState)) {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(76986) + ValueHelper.toLogString(keyframes));
                continue;
            }
            TaskConfig from = this.stateMap.get(fromState);
            TaskConfig to = this.stateMap.get(toState);
            // containsKey is true even for a key mapped to null, so this null check is still
            // needed before getRootView is called.
            if (from == null || to == null) {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(76985) + ValueHelper.toLogString(keyframes));
                continue;
            }
            ViewPositionAnimator animator = new ViewPositionAnimator(
                target.context, info, from.getRootView(), timestamp);
            animators.add(animator);
            // The source and target states get different listener types, but both wrap the same
            // animator instance.
            from.setLayoutListener(new ViewportListenerForwarder(animator));
            to.setLayoutListener(new PositionAnimatorListener(animator));
        }
    }

    @Override
    public void cancelAnimators() {
        // Only animators whose ValueAnimator exists are cancelled. The list is never cleared, so
        // calling start() again adds further animators to it.
        for (ViewPositionAnimator animator : animators) {
            ValueAnimator valueAnimator = animator.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
    }

}
