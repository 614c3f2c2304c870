/*
 * Mutable set of session counters whose toString prints start and end times, bytes, segments,
 * bitrate, height, fps, dropped frames and error count, in that order.
 */
package com.belrenor.stats;

import com.SigL360;

import textutil.builders.StringFormatter;

public final class SessionStats {
   public int height;
   public long totalBytes;
   public int errorCount;
   public int fps;
   public int bitrate;
   public long startTime;
   public int segmentCount;
   public long endTime;
   public long bufferedMs;
   public int droppedFrames;
   public int width;
   public long stallMs;

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(SigL360.decode(24341)).append(this.startTime).append(SigL360.decode(24342)).append(this.endTime).append(SigL360.decode(24343)).append(this.totalBytes).append(SigL360.decode(24344)).append(this.segmentCount).append(SigL360.decode(24345)).append(this.bitrate).append(SigL360.decode(24346)).append(this.height).append(SigL360.decode(24347)).append(this.fps).append(SigL360.decode(24348)).append(this.droppedFrames).append(SigL360.decode(24349));
      // width, bufferedMs and stallMs are not part of the string; StringFormatter appends
      // errorCount and closes it with '}'.
      return StringFormatter.appendAndClose(builder, this.errorCount, '}');
   }
}
