/*
 * Delivers queued task events to the ad views registered for them. For each event, start looks up
 * its slot in the inherited stateMap by id. If that slot has a listener, start fires
 * onOptionalEvent and then a start, update and end notification sequence; otherwise it logs a
 * warning.
 */
package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventUploadTask extends BaseAnimationController {

	public EventUploadTask(Container targetView, Map<Integer, TaskConfig> slotRegistry) {
		super(targetView, slotRegistry);
	}

	@Override public void start() {
		String h = StringDecoder.decode(2686);
		// A null list stops the method after one warning. A null element is skipped with a
		// warning, and the loop goes on.
		if (this.events == null) {
			Logger4.logWarn(h, StringDecoder.decode(2786));
			return;
		} else {
			Logger4.logInfo(h, new StringBuilder(StringDecoder.decode(2787))
					 .append(ValueHelper.toLogString(this.events)).toString());
		}
		for (TaskEvent e : this.events) {
			if (e == null) {
				Logger4.logWarn(h, StringDecoder.decode(2788));
				continue;
			} else {
				Pair taskInfo = ContentManager.findViewForPosition(this.stateMap, e.id);
				// The listener must be reached through getState on the slot's TaskConfig; a
				// missing slot, state or listener falls through to the warning below.
				if (taskInfo != null && ((TaskConfig)taskInfo.first).getState() != null
						&& ((TaskConfig)taskInfo.first).getState().listener != null) {
					TaskState tState = ((TaskConfig)taskInfo.first).getState();
					AbstractAdView<?> l = tState.listener;
					if (l != null) {
						// The positions list holds the id only when IdUtil accepts it; otherwise
						// an empty list is sent.
						List<Integer> positions = IdUtil.isValid(e.id)
								 ? Collections.singletonList(e.id)
								 : new ArrayList<>();
						TaskEnvelope taskEnvelope = e.envelope;
						l.onOptionalEvent(StringDecoder.decode(2789), positions, taskEnvelope);
						// The listener is read again after the callback, so if it was cleared in
						// the meantime, no notifications are sent.
						if (tState.listener != null) {
							ListenerNotifier notifier = new ListenerNotifier();
							AbstractAdView<?> current = tState.listener;
							// The notifications go to the listener as it stands now, always in the
							// order start, update, end.
							notifier.notifyStart(current);
							notifier.notifyUpdate(current);
							notifier.notifyEnd(current);
						}
					}
					continue;
				}
				Logger4.logWarn(h, new StringBuilder(StringDecoder.decode(2790))
                        .append(e.id)
                        .toString());
			}
		}
	}

	public List<TaskEvent> events;
}
