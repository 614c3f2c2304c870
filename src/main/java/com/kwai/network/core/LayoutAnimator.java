/*
 * For each layout item whose sequence is a stateMap key, each ScoreProto names a view through kind
 * and an anchor through level. The view's RelativeLayout rules are rewritten and its translation
 * reset. A margin animator is then collected, or the margins are applied at once. All collected
 * animators are played together at the end.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 📐 LayoutAnimator — 广告视图的布局动画控制器
 * <p>
 * - 若 `timestamp > 0`，以动画形式移动视图（平滑过渡）；
 * - 否则立即修改 LayoutParams 实现重新布局；
 * - 所有动画通过 playAnimators 统一播放。
 */
public class LayoutAnimator extends BaseAnimationController {

    /**
     * 布局项集合（每项包含控件 + 边距配置）
     */
    public List<ItemsMessage> layoutItems;

    /**
     * 构造函数
     *
     * @param target 动画目标
     * @param stateMap 广告状态映射表（控件 sequence → TaskConfig）
     */
    public LayoutAnimator(final Container target, final Map<Integer, TaskConfig> stateMap) {
        super(target, stateMap);
    }

    /**
     * 启动所有布局控件的动画操作。
     * 根据目标容器上的所有控件，设置其新的 margin、边距对齐关系，
     * 并在设定时间内执行平滑动画过渡。
     */
    @Override
    public void start() {
        // A null list returns before playAnimators, so nothing is played.
        if (layoutItems == null) {
            return;
        }
        ArrayList<Animator> animators = new ArrayList<>();
        for (ItemsMessage layoutItem : layoutItems) {
            if (layoutItem == null) {
                continue;
            }
            String logString = StringDecoder.decode(64624) + ValueHelper.toLogString(layoutItem);
            String TAG = StringDecoder.decode(2686);
            Logger4.logInfo(TAG, logString);
            // The whole item is skipped when its sequence is not a key, even if the views it names
            // are mapped.
            if (!stateMap.containsKey(layoutItem.sequence)) {
                continue;
            }
            ScoreProto[] layouts = layoutItem.items;
            if (layouts == null) {
                continue;
            }

            for (ScoreProto layout : layouts) {
                if (layout == null) {
                    continue;
                }
                // An entry needs kind mapped, and level either mapped or the sentinel per
                // IdUtil.isNone; otherwise it is logged and skipped.
                if (!stateMap.containsKey(layout.kind) ||
                        (!stateMap.containsKey(layout.level) && !IdUtil.isNone(layout.level))) {
                    logString = StringDecoder.decode(64628) + ValueHelper.toLogString(layout);
                    Logger4.logWarn(TAG, logString);
                    continue;
                }
                TaskConfig controller = stateMap.get(layout.kind);
                View view = controller.getRootView();

                // 哨兵 level 使用固定锚点 id -6661
                int anchorId = IdUtil.isNone(layout.level) ? -6661 : stateMap.get(layout.level).getViewId();
                // Views whose params are not RelativeLayout params are left completely untouched,
                // translation included.
                if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    Logger4.logWarn(TAG, StringDecoder.decode(64625) + controller.getTag());
                    continue;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();

                // 更新控件的锚点
                ValueHelper.applyRules(layoutParams, layout, anchorId);

                // 当控件重新布局后，取消控件自身的偏移
                view.setTranslationX(0);
                view.setTranslationY(0);
                // timestamp serves as the animation duration: positive values animate, while 0 or
                // negative values apply the margins immediately.
                if (layoutItem.timestamp > 0) {
                    Logger4.logInfo(TAG, StringDecoder.decode(64626) + controller.getTag());
                    // 如果需要移动，改为新变换成新的布局
                    ValueAnimator animator = ValueHelper.createMarginAnimator(view, layoutParams, layout.minMode, ValueHelper.dpToPx(target.context, layout.ratio), layoutItem.timestamp);
                    if (animator != null) {
                        animators.add(animator);
                    }
                } else {
                    Logger4.logInfo(TAG, StringDecoder.decode(64627) + controller.getTag());
                    ValueHelper.applyMargins(target.context, layoutParams, layout);
                    // Reassigning the params makes the view lay out again with the modified rules
                    // and margins.
                    view.setLayoutParams(layoutParams);
                }
            }

        }
        // Called even when no animator was collected.
        playAnimators(animators);
    }
}
