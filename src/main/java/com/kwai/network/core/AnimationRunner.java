/*
 * Turns the configured animation items into Android animators and hands them to playAnimators as
 * one batch. start walks animationItems and resolves each item's view id against the shared
 * stateMap through ContentManager.findViewForPosition. It skips, with a warning, any item that is
 * null, has no animation, has an invalid id, or resolves to no state, no spec or no view.
 * buildAnimator then switches on the message kind to build alpha, scale, rotation, size or
 * value-update animators inside an AnimatorSet. Items that yield a null animator are dropped, so
 * the batch can be shorter than the list or empty.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Pair;
import android.view.View;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动画执行者
 */
public class AnimationRunner extends BaseAnimationController {

    /**
     * Must be assigned before start is called; while it is null, start returns without logging or
     * playing anything.
     */
    public List<AnimationItem> animationItems;

    public AnimationRunner(Container animatable, Map<Integer, TaskConfig> stateMap) {
        super(animatable, stateMap);
    }

    @Override
    public void start() {
        if (animationItems == null) {
            return;
        }
        Logger4.logInfo(StringDecoder.decode(2686),
            StringDecoder.decode(77006) + ValueHelper.toLogString(animationItems));
        List<Animator> animators = new ArrayList<>();

        for (AnimationItem animationItem : animationItems) {
            Animator animator = null;
            if (animationItem == null || animationItem.animation == null) {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(77019));
                continue;
            }

            if (!IdUtil.isValid(animationItem.viewId)) {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(77019));
                continue;
            }
            // pair.first carries the task state, which must have a spec, and pair.second is the
            // view to animate; both are checked before use.
            Pair<TaskConfig, View> pair = ContentManager.findViewForPosition(stateMap, animationItem.viewId);
            if (pair == null || pair.first.getState() == null
                || pair.first.getState().spec == null) {
                Logger4.logWarn(StringDecoder.decode(2686),
                    StringDecoder.decode(77018) + animationItem.viewId);
                continue;
            }
            View view = pair.second;
            if (view == null) {
                Logger4.logWarn(StringDecoder.decode(2686),
                    StringDecoder.decode(77007) + animationItem.viewId);
                continue;
            }
            animator = buildAnimator(animationItem.viewId, view, pair.first.getState(),
                animationItem.animation);
            if (animator != null) {
                animators.add(animator);
            }
        }
        // Called even when every item was skipped, in which case the list passed is empty.
        playAnimators(animators);
    }

    /**
     * Returns the AnimatorSet holding the animators for the message kind. Returns null when the
     * values are null or empty, when the kind is unknown, or when the size helper returns true.
     */
    private Animator buildAnimator(int shapeId, View shapeView, TaskState unstateableTaskState,
                                   SampleMessage message) {
        Logger4.logInfo(StringDecoder.decode(2686),
            StringDecoder.decode(77008) + message.toString());
        AnimatorSet animatorSet = new AnimatorSet();
        float[] parameters = message.values;
        // The values array supplies the keyframes; kinds 1, 2 and 3 pass the whole array on, so
        // {0f, 1f} animates the property from 0 to 1.
        if (parameters == null || parameters.length <= 0) {
            Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(77017));
            return null;
        }
        switch (message.kind) {
            case 1:
                String property = View.ALPHA.getName();
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77016));
                ValueHelper.addPropertyAnimator(shapeId, shapeView, unstateableTaskState,
                    message, animatorSet, property, parameters);
                break;
            case 2:
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77014));
                //针对rotate center进行设置;
                if (message.header != null) {
                    // Pivots are set before the scale animators are built, so scaling runs around
                    // header.value and footer.value; a null header or footer leaves that axis's
                    // pivot unchanged.
                    shapeView.setPivotX(message.header.value);
                }
                if (message.footer != null) {
                    shapeView.setPivotY(message.footer.value);
                }
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77015));

                ObjectAnimator scalePropertyX = ObjectAnimator.ofFloat(shapeView, View.SCALE_X,
                    parameters);
                ObjectAnimator scalePropertyY = ObjectAnimator.ofFloat(shapeView, View.SCALE_Y,
                    parameters);
                scalePropertyX.setDuration(message.timestamp);
                scalePropertyY.setDuration(message.timestamp);

                // A count of -1 repeats forever, restarting from the first value each time. A
                // count above 1 sets that many repeats after the first run, so 3 plays four times
                // in total. Counts of 0 and 1 leave the default repeat count.
                if (message.count == -1) {
                    scalePropertyX.setRepeatCount(ValueAnimator.INFINITE);
                    scalePropertyX.setRepeatMode(ValueAnimator.RESTART);
                    scalePropertyY.setRepeatCount(ValueAnimator.INFINITE);
                    scalePropertyY.setRepeatMode(ValueAnimator.RESTART);
                } else if (message.count > 1) {
                    scalePropertyX.setRepeatCount(message.count);
                    scalePropertyY.setRepeatCount(message.count);
                }
                // X and Y share the same values, duration and repeats, so the view scales
                // uniformly.
                animatorSet.playTogether(scalePropertyX, scalePropertyY);
                break;
            case 3:
                String rotationProperty = View.ROTATION.getName();
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77013));
                ValueHelper.addPropertyAnimator(0, shapeView, null,
                    message, animatorSet, rotationProperty, parameters);
                break;
            case 4:
            case 5:
                Logger4.logInfo(StringDecoder.decode(2686),
                    StringDecoder.decode(77012));
                // change size
                if (ValueHelper.addSizeAnimator(shapeView, message, animatorSet, parameters)) {
                    animatorSet = null;
                }
                break;
            case 6:
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77010));
                // Only a single value is accepted; with any other length the switch breaks and the
                // set is returned with nothing added to it.
                if (parameters.length != 1) {
                    break;
                }
                Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(77011));
                ValueAnimator updateType = ValueAnimator.ofFloat(parameters);
                // No update listener is attached here; applying the value is left to
                // ValueApplyListener, which receives the view and the values.
                updateType.addListener(new ValueApplyListener(shapeView, parameters));
                animatorSet.playTogether(updateType);
                break;
            // Unknown kinds return null, so start leaves them out of the batch.
            default:
                Logger4.logWarn(StringDecoder.decode(2686),
                    StringDecoder.decode(77009) + message.kind);
                animatorSet = null;
        }
        return animatorSet;
    }

}
