/*
 * Builds one horizontal translation animator per valid entry and plays them all through
 * playAnimators. The slide distance is the view's width plus its start margin. The off-screen
 * point is minus that distance, or the canvas width plus it when the layout is RTL. Mode 1 moves
 * from that point to 0 and mode 2 from 0 to it. For example, width 200 and margin 16 give 216: LTR
 * mode 1 runs from -216 to 0, and on an RTL canvas 1080 wide it runs from 1296 to 0.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 水平滑入/滑出动画控制
 */
public class SlideAnimator extends BaseAnimationController {

  public List<LiveStats> animations;

  public SlideAnimator(Container animation, Map<Integer, TaskConfig> controllers) {
    super(animation, controllers);
  }

  @Override
  public void start() {
    // With no animation list, nothing is logged or played.
    if (animations == null) {
      return;
    }

    String message = StringDecoder.decode(64550) + ValueHelper
      .toLogString(animations);
    String tag = StringDecoder.decode(2686);
    Logger4.logInfo(tag, message);

    ArrayList<Animator> slides = new ArrayList<>();
    for (LiveStats animation : animations) {
      if (animation == null) {
        Logger4.logWarn(tag, StringDecoder.decode(64551));
        continue;
      }
      int start = animation.count;
      // ID 检查
      if (!IdUtil.isValid(start)) {
        // An invalid id is skipped silently, while a valid id missing from stateMap is logged as
        // an error below.
        continue;
      }

      if (stateMap.containsKey(animation.count)) {
        TaskConfig controller = stateMap.get(animation.count);
        // 移动的方向检查
        int dir = animation.mode;
        if (1 != dir && 2 != dir) {
          Logger4.logWarn(tag, StringDecoder.decode(64552) + animation.mode);
          continue;
        }

        boolean rtl = ValueHelper.isRtl();

        final View view = controller.getRootView();
        // 获取需要滑动的距离
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only RelativeLayout params contribute a start margin; other layouts add 0.
        int left = params instanceof RelativeLayout.LayoutParams ?
          ((RelativeLayout.LayoutParams) params).getMarginStart() : 0;
        int offset = view.getWidth() + left;

        // 生成视图动画的滑动方向
        float[] value = new float[2];
        // 根据环境布局进行镜像处理
        int position = rtl ? target.viewHost.getCanvasWidth() + offset : -offset;
        if (1 == animation.mode) {
          value[0] = position;
          value[1] = 0;
        } else {
          value[0] = 0;
          value[1] = position;
        }

        // 创建 ObjectAnimator
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, value);
        // The entry's timestamp field sets the animator duration.
        objectAnimator.setDuration(animation.timestamp);
        objectAnimator.addListener(new AnimationEndListener(this, animation, controller, view));
        slides.add(objectAnimator);
      } else {
        Logger4.logErrorMessage(tag, StringDecoder.decode(64553));
      }
    }
    // Called even when every entry was skipped and the list is empty.
    playAnimators(slides);
  }
}
