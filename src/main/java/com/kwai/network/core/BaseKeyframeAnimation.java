/*
 * Holds a list of keyframes and one progress value, finds the keyframe that covers that progress,
 * and turns it into a value of type A through the subclass's getValue. setProgress clamps progress
 * to the range from the first keyframe's start to the last keyframe's end (0 to 1 when the list is
 * empty), stores it and notifies listeners. getCurrentKeyframe caches its last answer for later
 * calls. getCurrentValue chains these steps: it takes the current keyframe, eases its local linear
 * progress through the keyframe's interpolator, and hands both to getValue.
 */
package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

import shared.helpers.ListAccessor;

public abstract class BaseKeyframeAnimation<K, A> {

  /**
   * Notified when the progress of the animation changes.
   */
  public interface Listener {

    void onValueChanged();
  }

  public final List<? extends KeyframeValue<K>> keyframes;
  public final List<Listener> listeners = new ArrayList<>();
  public LottieValueCallback<A> valueCallback;
  public boolean isDiscrete = false;
  public KeyframeValue<K> cachedKeyframe;
  public float progress = 0f;

  public BaseKeyframeAnimation(List<? extends KeyframeValue<K>> keyframes) {
    this.keyframes = keyframes;
  }

  public void setProgress(float progress) {
    // Clamps into the keyframe range. With keyframes spanning 0.2 to 0.8, setProgress(0.9) stores
    // 0.8.
    if (progress < getStartProgress()) {
      progress = getStartProgress();
    } else if (progress > getEndProgress()) {
      progress = getEndProgress();
    }

    // The check runs after clamping, so repeated calls beyond the end notify listeners only once.
    if (progress == this.progress) {
      return;
    }
    this.progress = progress;
    notifyListeners();
  }

  public void setValueCallback(LottieValueCallback<A> valueCallback) {
    this.valueCallback = valueCallback;
  }

  public void notifyListeners() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public float getEndProgress() {
    if (keyframes.isEmpty()) {
      return 1f;
    }
    return ((KeyframeValue<K>) ListAccessor.fromEnd(keyframes, 1)).getEndProgress();
  }

  public final float getStartProgress() {
    if (keyframes.isEmpty()) {
      return 0f;
    }
    return keyframes.get(0).getStartProgress();
  }

  public float getProgress() {
    return progress;
  }

  public final KeyframeValue<K> getCurrentKeyframe() {
    // The cache hit uses a half-open range, start inclusive and end exclusive, so progress equal
    // to a keyframe's end never reuses that keyframe.
    if (cachedKeyframe != null && progress >= cachedKeyframe.getStartProgress() && progress < cachedKeyframe.getEndProgress()) {
      return cachedKeyframe;
    }

    // Starts from the last keyframe. If progress is at or after its start, no scan is needed, and
    // this also covers progress equal to the final end progress.
    KeyframeValue<K> keyframe = (KeyframeValue<K>) ListAccessor.fromEnd(keyframes, 1);
    if (progress < keyframe.getStartProgress()) {
      // Scans backward for the keyframe whose half-open range holds progress. If none does, the
      // loop ends holding keyframes.get(0), which is then cached.
      for (int i = keyframes.size() - 1; i >= 0; i--) {
        keyframe = keyframes.get(i);
        if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
          break;
        }
      }
    }

    cachedKeyframe = keyframe;
    return keyframe;
  }

  /**
   * Maps progress linearly into the current keyframe. For a keyframe from 0.2 to 0.6 at progress
   * 0.3, this gives (0.3 - 0.2) / 0.4 = 0.25. Discrete animations and keyframes without an
   * interpolator give 0, which holds the start value.
   */
  public float getLinearCurrentKeyframeProgress() {
    if (isDiscrete) {
      return 0f;
    }
    KeyframeValue<K> keyframe = getCurrentKeyframe();
    if (keyframe.isInterpolatorNull()) {
      return 0f;
    }
    return (progress - keyframe.getStartProgress()) /
        (keyframe.getEndProgress() - keyframe.getStartProgress());
  }

  public abstract A getValue(KeyframeValue<K> keyframe, float keyframeProgress);

  public A getCurrentValue() {
    KeyframeValue<K> keyframe = getCurrentKeyframe();
    float interpolator;
    // A keyframe with no interpolator passes 0 to getValue, the same result
    // getLinearCurrentKeyframeProgress gives in that case.
    if (keyframe.isInterpolatorNull()) {
      interpolator = 0;
    } else {
      interpolator = keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    return getValue(keyframe, interpolator);
  }
}
