/*
 * Shared stateless extractor that casts its input to a click info and returns its click position
 * ratio; null input throws NullPointerException.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

/**
 * 读取点击位置比例
 */
public final class ClickPositionRatioGetter implements ReflectionCache.ValueExtractor {
  public static final ClickPositionRatioGetter INSTANCE = new ClickPositionRatioGetter();

  @Override
  public final Object get(Object input) {
    if (input != null) {
      return ((UserAdDataCenter.ClickInfo) input).getClickPositionRatio();
    } else {
      throw new NullPointerException(StringDecoder.decode(2895));
    }
  }
}
