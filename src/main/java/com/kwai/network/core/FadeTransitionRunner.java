/*
 * Runs view-to-view transitions described by a list of progress plans over the task configs in
 * stateMap. For each plan, start tries to animate single child views from the old view tree toward
 * a new tree built from the new config's layout. Any reason this cannot be done makes it fall back
 * to a whole-view crossfade from createFadeAnimator. The animators from all plans are handed to
 * playAnimators in one call at the end, so plans must be set before start runs.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FadeTransitionRunner extends BaseAnimationController {
  public List<ProgressConfig> plans;

  public FadeTransitionRunner(final Container target, final Map<Integer, TaskConfig> elementMap) {
    super(target, elementMap);
  }

  /**
   * Builds a crossfade of one duration for both roots. The old root fades from alpha 1 to 0 and is
   * made invisible when it ends. The new root becomes visible when it starts and fades from 0 to
   * 1. onPrepare runs on the new config before either animator is built.
   */
  public final Animator createFadeAnimator(final TaskConfig oldConfig, final TaskConfig newConfig, final long duration) {
    final AnimatorSet animatorSet = new AnimatorSet();
    newConfig.onPrepare();
    final Animator oldViewAnim = ObjectAnimator.ofFloat(oldConfig.getRootView(), View.ALPHA, new float[]{1.0F, 0.0F});
    oldViewAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator video) {
        if (video != null) {
          video.removeAllListeners();
        }

        oldConfig.setVisibility(View.INVISIBLE);
      }
    });
    final Animator newViewAnim = ObjectAnimator.ofFloat(newConfig.getRootView(), View.ALPHA, new float[]{0.0F, 1.0F});
    newViewAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(final Animator video) {
        newConfig.setVisibility(View.VISIBLE);
      }
    });
    animatorSet.setDuration(duration);
    animatorSet.playTogether(new Animator[]{oldViewAnim, newViewAnim});
    return animatorSet;
  }

  @Override
  public void start() {
    if (this.plans == null) {
      return;
    }
    final ArrayList<Animator> list = new ArrayList<>();
    Logger4.logInfo(StringDecoder.decode(2686),StringDecoder.decode(2872) + ValueHelper.toLogString(this.plans));
    for (final ProgressConfig progressConfig : this.plans) {
      if (progressConfig == null) {
        continue;
      }
      final long duration = progressConfig.interval;
      final int fromId = progressConfig.start;
      final int toId = progressConfig.end;
      // A plan is skipped with a warning unless both ids are valid and both are keys of stateMap;
      // a key that maps to null is skipped without a warning just below.
      if (!IdUtil.isValid(fromId) || !IdUtil.isValid(toId) || (!this.stateMap.containsKey(fromId)) || (!this.stateMap.containsKey(toId))) {
        Logger4.logWarn(StringDecoder.decode(2686),StringDecoder.decode(2878) + ValueHelper.toLogString(progressConfig));
        continue;
      }
      final TaskConfig oldConfig = this.stateMap.get(fromId);
      final TaskConfig newConfig = this.stateMap.get(toId);
      if (oldConfig == null || newConfig == null) {
        continue;
      }

      final TaskState state = oldConfig.getState();
      final LayoutSpec layout = newConfig.getLayout();
      // 无法逐项过渡时的原因；非空时改用整体淡入淡出
      String failure = null;
      // Without the old config's state or the new config's layout no tree can be built, so the
      // plan goes straight to the crossfade and the visibilities stay as they were.
      if ((state == null) || (layout == null)) {
        failure = StringDecoder.decode(2877);
      }
      else {
// 开始转场接管逻辑
        newConfig.bindState(state, oldConfig.getChildView(oldConfig.getIndex()));
        newConfig.setVisibility(View.VISIBLE);
        oldConfig.setVisibility(View.INVISIBLE);

        final Context context = this.target.context;
        final TaskState reusableOldState = state;
        final Theme theme = reusableOldState.services;

        // The new tree uses the old state's theme, width and height, so both trees are sized in
        // the same space. newSnapshot is passed to buildNode and is then read as the new nodes
        // keyed by id.
        final Dimension clone = new Dimension();
        clone.width = reusableOldState.width;
        clone.height = reusableOldState.height;

        final Map<Integer, AbstractAdView<?>> newSnapshot = new HashMap<>();
        final AbstractAdView<?> root = (new NodeBuilderRegistry()).buildNode(context, theme, clone, layout, newSnapshot);
        (new ViewFactory()).createView(context, root);
        final Map<Integer, AbstractAdView<?>> snapshot;
// 取出旧视图树的快照，与新建的视图逐个比对
        { 
          // The old snapshot comes from the LayerProvider service of the old root node's service
          // host; with no root node or no such service it is null, and the plan falls back.
          final LayerProvider snapshotService = (reusableOldState.rootNode == null) ? null : ((ServiceHost)reusableOldState.rootNode.config.serviceHost).getService(LayerProvider.class);
          snapshot = (snapshotService == null) ? null : snapshotService.getSnapshot();
          final List<AbstractAdView<?>> changedNodes = new ArrayList<>();
          if (ValueHelper.isNotEmptyMap(snapshot) && ValueHelper.isNotEmptyMap(newSnapshot)) {
            // Only ids present in both snapshots, with a non-null node on both sides, are
            // compared.
            for (final Map.Entry<Integer, AbstractAdView<?>> entry : snapshot.entrySet()) {
              if (newSnapshot.get(entry.getKey()) == null) {
                continue;
              }
              final AbstractAdView<?> oldNode = entry.getValue();
              final AbstractAdView<?> newNode = newSnapshot.get(entry.getKey());
              if (oldNode == null || newNode == null) {
                continue;
              }
              final BaseModel oldContext = oldNode.config.context;
              final BaseModel newContext = newNode.config.context;
              final float oldAlpha = oldContext.alpha;
              final float newAlpha = newContext.alpha;
              final boolean alphaChanged = oldAlpha != newAlpha;
              final Rect oldBounds = oldNode.bounds;
              final int left = oldBounds.left;
              final Rect newBounds = newNode.bounds;
              final boolean positionChanged = left != newBounds.left || oldBounds.top != newBounds.top;
              final Dimension oldSize = oldNode.size;
              final int width = oldSize.width;
              final Dimension newSize = newNode.size;
              final boolean sizeChanged = width != newSize.width || oldSize.height != newSize.height;
              // A node is kept when alpha, left or top, or width or height differ; for example,
              // top moving from 10 to 20 with equal alpha and size still counts as changed.
              if (!alphaChanged && !positionChanged && !sizeChanged) {
                continue;
              }
              final PaddingValues margin = newNode.config.layoutConfig.margin;
              // The new node's size, margin, alpha and bounds are stored in the old node's
              // position field, and the old node is animated toward them.
              oldNode.position = new PositionChange(newSize, margin, newAlpha, newBounds);
              changedNodes.add(oldNode);
            }
          }

          // An empty or missing snapshot, or trees with no differences, leave nothing to animate,
          // which also triggers the crossfade.
          if (changedNodes.size() == 0) {
            failure = StringDecoder.decode(2873);
          }
          else {
// 为位置、尺寸或透明度有变化的子视图逐个建立动画
            for (final AbstractAdView<?> animatedItem : changedNodes) {
              // A node without a view, or a missing animator, stops the loop. Animator sets
              // already added for earlier nodes stay in the list and still play next to the
              // crossfade.
              if (animatedItem == null || animatedItem.getView() == null) {
                failure = StringDecoder.decode(2876);
                break;
              } else {
                animatedItem.getView().clearAnimation();
                final Animator sizeAnimator = ValueHelper.createSizeAnimator(animatedItem, duration);
                final Animator positionAnimator = ValueHelper.createPositionAnimator(animatedItem, duration);
                final View animatedItemView = animatedItem.getView();
                final LayoutState currentState = animatedItem.createLayoutState();
                final LayoutState targetState = animatedItem.getPosition();
                ObjectAnimator alphaAnimator = null;
                if (animatedItemView != null && targetState != null) {
                  // Without both the view and a target state no alpha animator is made, which
                  // sends the plan to the failure branch below.
                  alphaAnimator = ObjectAnimator.ofFloat(animatedItemView, View.ALPHA, new float[]{currentState.getScale(), targetState.getScale()});
                  alphaAnimator.setDuration(duration);
                } else {
                  Logger4.logWarn(StringDecoder.decode(2686),StringDecoder.decode(2874));
                }

                if (sizeAnimator != null && positionAnimator != null && alphaAnimator != null) {
                  final AnimatorSet animatorSet = new AnimatorSet();
                  animatorSet.playTogether(new Animator[]{sizeAnimator, sizeAnimator, positionAnimator, alphaAnimator});
                  // When the set ends, its listeners are removed and the old state's root node
                  // applies its own stored position as its layout state.
                  animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator video) {
                      if (video != null) {
                        video.removeAllListeners();
                      }
                      if (state.rootNode != null) {
                        state.rootNode.setLayoutState(state.rootNode.position);
                      }
                    }
                  });
                  list.add(animatorSet);
                } else {
                  failure = StringDecoder.decode(2875);
                  break;
                }
              }
            }
          }
        }    
      }

      // A failure reason adds one crossfade for the whole plan, so a plan ends with per-node
      // animators, a crossfade, or both.
      if (failure != null) {
        Logger4.logWarn(StringDecoder.decode(2686), failure);
        list.add(this.createFadeAnimator(oldConfig, newConfig, duration));
      }
    }

    this.playAnimators(list);
  }
}
