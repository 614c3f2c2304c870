/*
 * Returns the click time of a UserAdDataCenter.ClickInfo as a ReflectionCache value extractor; a
 * null input throws NullPointerException, and any other type fails the cast.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class ClickTimeGetter implements ReflectionCache.ValueExtractor {

  public static final ClickTimeGetter INSTANCE = new ClickTimeGetter();

  @Override
  public final Object get(Object obj) {
    if (obj == null) {
      throw new NullPointerException(decode(2895));
    }
    return ((UserAdDataCenter.ClickInfo) obj).getClickTime();
  }

}
