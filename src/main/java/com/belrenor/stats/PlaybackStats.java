/*
 * Mutable set of playback metrics whose toString lists them in one fixed order, each behind a
 * fixed label, and finishes with lastTimestamp and a closing brace.
 */
package com.belrenor.stats;

import com.SigL360;

import textutil.builders.LongAppender;

public final class PlaybackStats {
   public int bufferSize;
   public int height;
   public int width;
   /**
    * This default of -1, and the -1 defaults of both timestamps, print as -1 until a value is
    * assigned.
    */
   public int selectedTrack = -1;
   public long startTimeMs;
   public long endTimeMs;
   public int state = 0;
   public float[] samples;
   public int frameCount;
   public int droppedFrames;
   public int errorCount;
   public long firstTimestamp = -1L;
   public long lastTimestamp = -1L;
   /**
    * Defaults to 13 and is not included in toString.
    */
   public int priority = 13;
   public int channels;
   public int sampleRate;
   public int rotation;
   public int latency;
   public boolean isStalled;
   public int bitrate;

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(SigL360.decode(24319)).append(this.width).append(SigL360.decode(24320)).append(this.height).append(SigL360.decode(24321)).append(this.rotation).append(SigL360.decode(24322)).append(this.bitrate).append(SigL360.decode(24323)).append(this.channels).append(SigL360.decode(24324)).append(this.sampleRate).append(SigL360.decode(24325)).append(this.bufferSize).append(SigL360.decode(24326)).append(this.latency).append(SigL360.decode(24327)).append(this.isStalled).append(SigL360.decode(24328)).append(this.selectedTrack).append(SigL360.decode(24329)).append(this.startTimeMs).append(SigL360.decode(24330)).append(this.endTimeMs).append(SigL360.decode(24331)).append(this.state).append(SigL360.decode(24332)).append(this.samples).append(SigL360.decode(24333)).append(this.frameCount).append(SigL360.decode(24334)).append(this.droppedFrames).append(SigL360.decode(24335)).append(this.errorCount).append(SigL360.decode(24336)).append(this.firstTimestamp).append(SigL360.decode(24337));
      // LongAppender adds lastTimestamp and the closing '}' and returns the finished string.
      return LongAppender.appendAndClose(builder, this.lastTimestamp, '}');
   }
}
