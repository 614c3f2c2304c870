/*
 * Singleton extractor that returns the view name of a click-info object. It throws
 * NullPointerException for null input and ClassCastException for any object that is not
 * UserAdDataCenter.ClickInfo.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class ViewNameGetter implements ReflectionCache.ValueExtractor {
   public static final ViewNameGetter INSTANCE = new ViewNameGetter();

   @Override
   public final Object get(Object clickInfo) {
      if (clickInfo == null) {
         throw new NullPointerException(StringDecoder.decode(2895));
      } else {
         return ((UserAdDataCenter.ClickInfo) clickInfo).getViewName();
      }
   }
}
