/*
 * Immutable width and height. The rotation constructor swaps them when the rotation is not a
 * multiple of 180: (640, 480, 90) gives width 480 and height 640, while 0, 180 or -180 keep the
 * order.
 */
package com.kwai.network.core;

import com.StringDecoder;

// 宽高尺寸，旋转角度不是 180 的倍数时交换宽高
public class Size {
  public final int width;
  public final int height;

  public Size(int w, int h) {
    width = w;
    height = h;
  }

  public Size(int w, int h, int rotation) {
    if (rotation % 180 == 0) {
      width = w;
      height = h;
    } else {
      width = h;
      height = w;
    }
  }

  @Override
  public String toString() {
    return new StringBuilder(9).append(width).append(StringDecoder.decode(43)).append(height).toString();
  }

}
