/*
 * Holds two optional corner points, and describe renders only the bottom-right point's x and y
 * joined by a decoded separator.
 */
package sg.bigo.ads.parcel;

import com.StringDecoder;

public final class Bounds {
  public android.graphics.Point bottomRight;

  public android.graphics.Point topLeft;

  public Bounds() {}

  public Bounds(android.graphics.Point paramPoint1, android.graphics.Point paramPoint2) {
    this.topLeft = paramPoint1;
    this.bottomRight = paramPoint2;
  }

  /**
   * Returns an empty string when bottomRight is null; topLeft plays no part in the result.
   */
  public final String describe() {
    if (this.bottomRight != null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.bottomRight.x);
      stringBuilder.append(StringDecoder.decode(587));
      stringBuilder.append(this.bottomRight.y);
      return stringBuilder.toString();
    } 
    return "";
  }
}
