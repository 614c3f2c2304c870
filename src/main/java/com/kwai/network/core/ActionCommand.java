package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 向目标视图分发交互事件的指令
 */
public class ActionCommand extends BaseCommand<ActionData> {
  // 全集合词典用于寻找目标视图
  public final Map<Integer, TaskConfig> targets;

  public ActionCommand(final Container target, final Map<Integer, TaskConfig> targets, final ActionData basic) {
    super(target, basic);
    this.targets = targets;
  }

  @Override
  public boolean execute() {
// 目标 ID 无效时不做处理，视为成功
    if (!Validators.isValid(this.data.targetId)) {
      return true;
    }

    final Pair<TaskConfig, ?> config = ContentManager.findViewForPosition(this.targets, this.data.targetId);
    if (config != null && config.first.getState() != null && config.first.getState().adView != null) {
      final AbstractAdView<?> adView = config.first.getState().adView;
      // The event carries the target id as its single value.
      final List<Integer> valueList = Collections.singletonList(this.data.targetId);

      final String extra;
      // Action codes 1 to 4 map to fixed event names. Any other code is logged as an error and
      // fails the command.
      switch (this.data.action) {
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
          Logger4.logErrorMessage(StringDecoder.decode(2686),StringDecoder.decode(2866)+ this.data.action);
          return false;
        }
      }

      adView.onOptionalEvent(extra, valueList, null);

    } else {
      Logger4.logWarn(StringDecoder.decode(2686),StringDecoder.decode(2871) + this.data.targetId);
      return false;
    }
    return true;
  }
}
