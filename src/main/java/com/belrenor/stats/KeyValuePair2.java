/*
 * Pairs a key with a value and formats them as one string, with the key and value placed between
 * three fixed strings from SigL360.decode.
 */
package com.belrenor.stats;

import com.SigL360;
import com.belrenor.strings.BuilderUtils;

public final class KeyValuePair2 {
   public final String key;
   public final String value;

   public KeyValuePair2(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public final String toFormattedString() {
      StringBuilder builder = new StringBuilder();
      builder.append(SigL360.decode(24338)).append(this.key).append(SigL360.decode(24339));
      return BuilderUtils.appendAll(builder, this.value, SigL360.decode(24340));
   }
}
