/*
 * Mutable holder for one request's key, count, limit, value, start and end times, priority, mode
 * and weight, filled through setters and read back through getters or toString.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import evbelor.vfito.StringFormatter;

public final class RequestParams {
  private String key;
  private int count;
  private int limit;
  private String value;
  private long startTime;
  private long endTime;
  private int priority;
  /** true时为1，否则为2 */
  private int mode = 2;
  private int weight;

  /**
   * Sets these three fields together and leaves every other field as it was.
   */
  public void update(String key, int count, int limit) {
    this.key = key;
    this.count = count;
    this.limit = limit;
  }

  /**
   * mode starts at 2, so it reads as 2 until setMode(true) is called.
   */
  public void setMode(boolean realTimeRequest) {
    if (realTimeRequest) {
      this.mode = 1;
    } else {
      this.mode = 2;
    }
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getCount() {
    return count;
  }

  public int getLimit() {
    return limit;
  }

  public String getValue() {
    return value;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public int getPriority() {
    return priority;
  }

  public int getWeight() {
    return weight;
  }

  public int getMode() {
    return mode;
  }

  public String getKey() {
    return key;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append(SigL360.d(24123)).append(key).append(SigL360.d(24124)).append(count)
        .append(SigL360.d(24125)).append(limit).append(SigL360.d(24126)).append(value).append(SigL360.d(24127))
        .append(startTime).append(SigL360.d(24128)).append(endTime).append(SigL360.d(24129))
        .append(priority).append(SigL360.d(24130)).append(mode).append(SigL360.d(24131));
    // The weight is not appended here; it goes to StringFormatter.finish together with the builder
    // and the '}' character.
    return StringFormatter.finish(builder, weight, '}');
  }
}
