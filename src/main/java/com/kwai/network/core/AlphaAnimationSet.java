/*
 * Runs a batch of alpha steps on tasks looked up through the inherited state map. A step with no
 * positive duration switches its task's visibility at once. A timed step becomes an alpha animator
 * on the task's content view. The animators are collected and handed to playAnimators together at
 * the end.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlphaAnimationSet extends BaseAnimationController {
    public List<PlaybackProfileMessage> items;

    public AlphaAnimationSet(Container container2, Map<Integer, TaskConfig> map) {
        super(container2, map);
    }

    @Override
    public void start() {
        // With no item list there is nothing to run, so nothing is logged and playAnimators is not
        // called.
        if (this.items == null) {
            return;
        }
        StringBuilder append = new StringBuilder(StringDecoder.decode(70550)).append(ValueHelper.toLogString(this.items));
        String decode = StringDecoder.decode(2686);
        Logger4.logInfo(decode, append.toString());
        ArrayList<Animator> arrayList = new ArrayList<>();
        for (PlaybackProfileMessage playbackProfileMessage : this.items) {
            if (playbackProfileMessage == null) {
                continue;
            }
            // The step's count field is the key into stateMap; a step whose key is absent is
            // logged as an error and skipped.
            if (this.stateMap.containsKey(playbackProfileMessage.count)) {
                TaskConfig taskConfig = this.stateMap.get(playbackProfileMessage.count);
                View contentView = taskConfig.getContentView();
                // A zero or negative timestamp means no animation: enabled hides the view
                // (INVISIBLE keeps its layout space), otherwise the view is made visible.
                if (playbackProfileMessage.timestamp <= 0) {
                    if (playbackProfileMessage.enabled) {
                        Logger4.logInfo(decode, StringDecoder.decode(70552) + taskConfig.getId());
                        taskConfig.setVisibility(View.INVISIBLE);
                    } else {
                        Logger4.logInfo(decode, StringDecoder.decode(70551) + taskConfig.getId());
                        taskConfig.setVisibility(View.VISIBLE);
                    }
                } else {
                    // scaleX and scaleY serve as the start and end alpha, so 0 and 1 with
                    // timestamp 300 fade in over 300 ms; the listener gets the same pair, the
                    // property name and the task's state and id.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(contentView, View.ALPHA, playbackProfileMessage.scaleX, playbackProfileMessage.scaleY);
                    ofFloat.setDuration(playbackProfileMessage.timestamp);
                    ofFloat.addListener(new AlphaAnimatorListener(taskConfig.getState(), new float[] {playbackProfileMessage.scaleX, playbackProfileMessage.scaleY}, View.ALPHA.getName(), taskConfig.getId()));
                    arrayList.add(ofFloat);
                }
            } else {
                Logger4.logErrorMessage(decode, StringDecoder.decode(70553));
            }
        }
        // Runs even when the list is empty, for example when every step only toggled visibility.
        playAnimators(arrayList);
    }
}
