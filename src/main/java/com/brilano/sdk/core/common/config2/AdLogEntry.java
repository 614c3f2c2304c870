/*
 * Holds one log record's tag, name, timing, message, code and count; describe joins only message,
 * code, end time, start time and name.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

public final class AdLogEntry {
  public String tag;
  public String name;
  public long startTime;
  public long endTime;
  public String message;
  public int code;
  public int count;

  private String describe() {
    return SigL360.d(102440) + message + SigL360.d(102441) + code + SigL360.d(102442) + endTime
        + SigL360.d(102443) + startTime + SigL360.d(5633) + name;
  }
}
