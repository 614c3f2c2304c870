/*
 * Reports precision events with a fixed threshold of 0.0001 for every URL and a decoded tag.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class PrecisionSpec extends BaseEventReporter {

  @Override
  public BlendMode2 getEventType() {
    return BlendMode2.PRECISION;
  }

  @Override
  public float getThreshold(String url) {
    return 0.0001f;
  }

  @Override
  public String getTag() {
    return StringDecoder.decode(64579);
  }

}
