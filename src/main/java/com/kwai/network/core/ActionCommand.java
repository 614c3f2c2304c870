/*
 * Sends one interaction event to the ad view that owns a given view id. execute finds the task
 * config for the id, maps the numeric action type to an event name, and passes it to that config's
 * listener. It returns false when no listener is found or the action type is unknown.
 */
package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 向目标视图分发交互事件的指令
 */
public class ActionCommand extends BaseAction<ActionRequest> {
  // 全集合词典用于寻找目标视图
  public final Map<Integer, TaskConfig> targets;

  public ActionCommand(final Container target, final Map<Integer, TaskConfig> targets, final ActionRequest basic) {
    super(target, basic);
    this.targets = targets;
  }

  @Override
  public boolean execute() {
// 目标 ID 无效时不做处理，视为成功
    if (!IdUtil.isValid(this.params.viewId)) {
      return true;
    }

    // The config is usable only when it has a state and that state's listener is set; any missing
    // link drops to the else branch, which logs a warning and returns false.
    final Pair<TaskConfig, ?> config = ContentManager.findViewForPosition(this.targets, this.params.viewId);
    if (config != null && config.first.getState() != null && config.first.getState().listener != null) {
      final AbstractAdView<?> adView = config.first.getState().listener;
      final List<Integer> valueList = Collections.singletonList(this.params.viewId);

      final String extra;
      // Only action types 1 to 4 map to an event name; for example, type 5 reaches default and
      // returns false before any event is sent.
      switch (this.params.actionType) {
        case 1: {
          extra = StringDecoder.decode(2870);
          break;
        }

        case 3: {
          extra = StringDecoder.decode(2868);
          break;
        }

        case 4: {
          extra = StringDecoder.decode(2867);
          break;
        }

        case 2: {
          extra = StringDecoder.decode(2869);
          break;
        }

        default:{
          Logger4.logErrorMessage(StringDecoder.decode(2686),StringDecoder.decode(2866)+ this.params.actionType);
          return false;
        }
      }

      adView.onOptionalEvent(extra, valueList, null);

    } else {
      Logger4.logWarn(StringDecoder.decode(2686),StringDecoder.decode(2871) + this.params.viewId);
      return false;
    }
    return true;
  }
}
