/*
 * Mutable holder for playback values (position, volume, buffered time, duration and a muted flag).
 * Values are stored through plain setters with no range checks or synchronisation.
 */
package com.bytedance.sdk.openadsdk.component.video;

import com.StringDecoder;

public final class PlaybackState {

  private long position;
  private boolean muted;
  private float volume;
  private long bufferedTime;
  private long duration;

  public long getBufferedTime() {
    return bufferedTime;
  }

  public float getVolume() {
    return volume;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getDuration() {
    return duration;
  }

  public void setBufferedTime(long bufferedTime) {
    this.bufferedTime = bufferedTime;
  }

  public long getPosition() {
    return position;
  }

  public void setVolume(float volume) {
    StringBuilder sb = new StringBuilder(StringDecoder.decode(35368));
    sb.append(volume)
        .append(StringDecoder.decode(824));
    // Any float is stored as is; no range is enforced on the volume.
    this.volume = volume;
  }

  public void setPosition(long position) {
    this.position = position;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

}
