/*
 * Starts one CountDownTimer per pending upload record whose type has a configured task with a
 * view. On every tick, and again at finish, it reports progress to that view as an optional event.
 * The timers are kept in a list so that cancelAnimators can cancel all of them. pendingTasks must
 * be set before start is called.
 */
package com.kwai.network.core;

import android.os.CountDownTimer;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import outlined.helpers.ListOutline;

public class TimerTaskRunner extends BaseAnimationController {
    public final List<CountDownTimer> timers = new ArrayList<>();
    public List<ProtoUploadRecord> pendingTasks;

    public TimerTaskRunner(final Container target, final Map<Integer, TaskConfig> configs) {
        super(target, configs);
    }

    @Override
    public void start() {
        final String TAG = StringDecoder.d(2686);
        if (this.pendingTasks == null) {
            Logger4.logWarn(TAG, StringDecoder.d(2687));
        } else {
            Logger4.logInfo(TAG, new StringBuilder(StringDecoder.d(2688)).append(ValueHelper.toLogString(this.pendingTasks)).toString());
            for (final ProtoUploadRecord spec : this.pendingTasks) {
                String message;
                if (spec == null) {
                    message = StringDecoder.d(2689);
                } else {
                    // A record whose type has no config is skipped without a warning, while a null
                    // record, or a config without state, logs a warning.
                    if (!this.stateMap.containsKey(spec.type)) {
                        continue;
                    }
                    final TaskConfig config = this.stateMap.get(spec.type);
                    final TaskState state = config.getState();
                    if (state != null) {
                        // A state without a root view is also skipped without a warning.
                        final AbstractAdView view = state.rootNode;
                        if (view != null) {
                            final ArrayList values = new ArrayList();
                            if (spec.values != null) {
                                // each helper call adds one value and returns the next index
                                for (int i = 0; i < spec.values.length; i = ListOutline.addAndAdvance(spec.values[i], values, i, 1)) {
                                }
                            }
                            // The envelope, the progress object and the values list are shared by
                            // every callback of this timer, so each event sees the same objects
                            // changed in place.
                            final TaskEnvelope envelope = new TaskEnvelope();
                            envelope.payload = new TaskPayload();
                            final FloatValueMessage progress = new FloatValueMessage();
                            // spec.timestamp is the total run time in milliseconds, and
                            // spec.duration is the tick interval.
                            timers.add(new CountDownTimer(spec.timestamp, spec.duration) {
                                @Override
                                public void onTick(final long millisUntilFinished) {
                                    // Progress is the elapsed fraction of the total. With a
                                    // timestamp of 5000 and 3000 ms left, it is 2000 / 5000 = 0.4.
                                    progress.value = (spec.timestamp - millisUntilFinished) * 1.0f / spec.timestamp * 1.0f;
                                    envelope.payload.footer = progress;
                                    view.onOptionalEvent(spec.name, values, envelope);
                                }

                                @Override
                                public void onFinish() {
                                    // Finish always reports exactly 1.0, since the last tick can
                                    // end below it.
                                    progress.value = 1.0f;
                                    envelope.payload.footer = progress;
                                    view.onOptionalEvent(spec.name, values, envelope);
                                }
                            }.start());
                        }
                        continue;
                    }
                    message = new StringBuilder(StringDecoder.d(2690)).append(config.getTag()).toString();
                }
                Logger4.logWarn(TAG, message);
            }
        }
    }

    @Override
    public void cancelAnimators() {
        for (CountDownTimer timer : this.timers) {
            timer.cancel();
        }
    }
}
