/*
 * Records a timeline of main-looper message dispatches in a fixed-size ring of Event objects,
 * measured against a jank threshold. start registers a callback through BatteryInfo.addCallback.
 * Its dispatch-start and dispatch-end hooks update the pending message, the scene and the sampling
 * flag, then call onSample with AdiSignalProvider.dispatchTime. onSample advances a 16-bit
 * sequence number and decides which events to append. A separate sampler Runnable compares that
 * sequence number across its runs to spot a message still running, and captures the main thread's
 * stack. toJsonArray returns the ring, oldest first, as JSON.
 */
package com.ralnevan.insight.looper;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.runtime.SignalData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LooperMonitor {
   /**
    * Number of sampler runs on one unchanged sequence needed before a stack is captured.
    */
   private static int thresholdCount = 2;
   private final SignalData scheduler;
   private AdiSignalProvider monitorCallback;
   private String currentScene;
   private String pendingMessage;
   private LooperMonitor.RingBuffer recorder;
   private LooperMonitor.Listener listener;
   /**
    * Messages finished since the last recorded event: takePendingCount raises it at each dispatch
    * end, and adding an event resets it to 0 and stores it as depth.
    */
   private int pendingCount = 0;
   /**
    * The sampler compares this value between its runs; a change means the looper has moved to
    * another message.
    */
   private volatile int sequence = 0;
   private int ringCapacity = 100;
   /**
    * start sets this to 300 before any event is recorded.
    */
   private int jankThresholdMs = 200;
   /**
    * Start of the current open window; -1 until the first onSample.
    */
   private long windowStartMs = -1L;
   /**
    * Time of the previous onSample call; -1 until the first.
    */
   private long lastEventMs = -1L;
   private int threadId = -1;
   /**
    * Thread CPU time at the last event recorded with CPU, used as the baseline for the next delta.
    */
   private long lastCpuTimeMs = -1L;
   private volatile boolean started = false;
   private boolean inFrame = false;
   private volatile boolean sampling = false;
   private Runnable sampler;

   public LooperMonitor() {
      this((byte)0);
   }

   /**
    * Builds the sampler and an empty listener; scheduler stays null.
    */
   private LooperMonitor(byte unused) {
      this.sampler = new Runnable() {
         private long lastMs = 0L;
         private long startMs;
         private int lastSeq = -1;
         private int sameCount = 0;
         private int reportedCount = 0;

         @Override
         public final void run() {
            long now = SystemClock.uptimeMillis();
            if (LooperMonitor.getReporter().sample != null) {
               throw null;
            }

            Sample sample = new Sample((byte)0);
            if (this.lastSeq == LooperMonitor.this.sequence) {
               // With threshold 2, a second run on the same sequence makes count 2; if more than
               // 700 ms have passed since startMs and a dispatch is in progress, the stack is
               // taken and reportedCount becomes 2, so the next capture needs sameCount 4.
               int count = this.sameCount + 1;
               this.sameCount = count;
               if (count > 0) {
                  count -= this.reportedCount;
                  // Capture the main thread stack when the same message has been running for several samples.
                  if (LooperMonitor.thresholdCount <= count && this.lastMs != 0L && now - this.startMs > 700L && LooperMonitor.isSampling(LooperMonitor.this)) {
                     sample.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                     this.reportedCount = this.sameCount;
                  }
               }
            } else {
               // A new sequence restarts the count and the 700 ms clock at this run.
               this.sameCount = 0;
               this.reportedCount = 0;
               this.startMs = now;
            }

            this.lastSeq = LooperMonitor.this.sequence;
            sample.sampled = LooperMonitor.isSampling(LooperMonitor.this);
            // Lateness against the 300 ms repost interval: a run 320 ms after the previous run
            // ended gives 20.
            sample.delayMs = now - this.lastMs - 300L;
            sample.timestampMs = now;
            this.lastMs = SystemClock.uptimeMillis();
            // lastMs is read again after any stack capture, so this is the time the run itself
            // took.
            sample.costMs = this.lastMs - now;
            sample.sequenceNo = LooperMonitor.this.sequence;
            LooperMonitor.getScheduler().postDelayed(LooperMonitor.getSampler(LooperMonitor.this), 300L);
            LooperMonitor.getReporter().report(sample);
         }
      };
      this.listener = new Listener() {};
      this.scheduler = null;
   }

   private void addEvent(int type, long time, String name) {
      this.addEventWithCpu(type, time, name, true);
   }

   /**
    * Takes a recycled or new event of the given type. Wall time is measured from the window start
    * and, when withCpu is set, the CPU delta from the last measured event. The event is appended,
    * and then a new window opens at time with pendingCount reset. Fields are read before they are
    * reset, so the order of these steps matters.
    */
   private void addEventWithCpu(int type, long time, String name, boolean withCpu) {
      this.inFrame = true;
      LooperMonitor.Event event = this.recorder.obtain(type);
      event.wallMs = time - this.windowStartMs;
      if (withCpu) {
         long cpuTime = SystemClock.currentThreadTimeMillis();
         event.cpuMs = cpuTime - this.lastCpuTimeMs;
         this.lastCpuTimeMs = cpuTime;
      } else {
         // -1 marks a missing CPU figure; the baseline is kept, so the next CPU delta covers both
         // events.
         event.cpuMs = -1L;
      }

      event.depth = this.pendingCount;
      event.name = name;
      event.scene = this.currentScene;
      event.windowStartMs = this.windowStartMs;
      event.eventEndMs = time;
      event.prevEventMs = this.lastEventMs;
      this.recorder.add(event);
      this.pendingCount = 0;
      this.windowStartMs = time;
   }

   /**
    * Runs at each dispatch start and end. Nothing is recorded until the open window is longer than
    * jankThresholdMs. If the gap since the previous call is short, the window closes as one type 9
    * event; if the gap is long, any earlier merged messages close first as type 9 at lastEvent.
    * Example: threshold 300, window start 1000, previous call 1250, now 1400; 400 > 300 but 150 ≤
    * 300, so type 9 spans 1000 to 1400.
    */
   public static void onSample(LooperMonitor monitor, boolean dispatchStart, long time) {
      // The sequence number wraps at 16 bits.
      monitor.sequence = ++monitor.sequence & 0xffff;
      monitor.inFrame = false;
      if (monitor.windowStartMs < 0L) {
         monitor.windowStartMs = time;
      }

      if (monitor.lastEventMs < 0L) {
         monitor.lastEventMs = time;
      }

      // The CPU baseline is taken on the first calling thread, which currentThreadTimeMillis then
      // keeps measuring.
      if (monitor.threadId < 0) {
         monitor.threadId = Process.myTid();
         monitor.lastCpuTimeMs = SystemClock.currentThreadTimeMillis();
      }

      if (time - monitor.windowStartMs > (long)monitor.jankThresholdMs) {
         long lastEvent = monitor.lastEventMs;
         if (time - lastEvent > (long)monitor.jankThresholdMs) {
            if (dispatchStart) {
               // A long gap before a dispatch start with nothing pending becomes a single type 1
               // event.
               if (monitor.pendingCount == 0) {
                  monitor.addEvent(1, time, StringDecoder.decode(90964));
               } else {
                  monitor.addEvent(9, lastEvent, monitor.currentScene);
                  monitor.addEventWithCpu(1, time, StringDecoder.decode(90964), false);
               }
            } else if (monitor.pendingCount == 1) {
               monitor.addEventWithCpu(8, time, monitor.pendingMessage, true);
            } else {
               // Several finished messages: the earlier ones close as type 9 with depth one less,
               // then the long one is recorded alone with depth 1.
               --monitor.pendingCount;
               monitor.addEventWithCpu(9, lastEvent, monitor.currentScene, false);
               monitor.pendingCount = 1;
               monitor.addEventWithCpu(8, time, monitor.pendingMessage, true);
            }
         } else {
            monitor.addEvent(9, time, monitor.pendingMessage);
         }
      }

      monitor.lastEventMs = time;
   }

   /**
    * Builds a detached snapshot of the message in progress without touching the ring; wall time
    * runs from the previous onSample.
    */
   public final LooperMonitor.Event createEvent(long time) {
      LooperMonitor.Event event = new LooperMonitor.Event();
      event.name = this.pendingMessage;
      event.scene = this.currentScene;
      event.wallMs = time - this.lastEventMs;
      event.cpuMs = SystemClock.currentThreadTimeMillis() - this.lastCpuTimeMs;
      event.depth = this.pendingCount;
      return event;
   }

   public static int getSequence(LooperMonitor monitor) {
      return monitor.sequence;
   }

   public static LooperMonitor.Reporter getReporter() {
      return null;
   }

   public static SignalData getScheduler() {
      return null;
   }

   public static Runnable getSampler(LooperMonitor monitor) {
      return monitor.sampler;
   }

   public static int getThreshold() {
      return thresholdCount;
   }

   /**
    * Returns the old count and stores count + 1.
    */
   public static int takePendingCount(LooperMonitor monitor) {
      int count = monitor.pendingCount;
      monitor.pendingCount = count + 1;
      return count;
   }

   public static boolean setSampling(LooperMonitor monitor, boolean value) {
      monitor.sampling = value;
      return value;
   }

   public static boolean isSampling(LooperMonitor monitor) {
      return monitor.sampling;
   }

   public static String setPendingMessage(LooperMonitor monitor, String message) {
      monitor.pendingMessage = message;
      return message;
   }

   public static String getPendingMessage(LooperMonitor monitor) {
      return monitor.pendingMessage;
   }

   public static String setScene(LooperMonitor monitor, String scene) {
      monitor.currentScene = scene;
      return scene;
   }

   /**
    * Runs once, guarded by started. In onDispatchEnd, takePendingCount runs before onSample so the
    * ending message is counted, and the finished message becomes the scene afterwards.
    */
   public final void start() {
      if (!this.started) {
         this.started = true;
         this.ringCapacity = 100;
         this.jankThresholdMs = 300;
         this.recorder = new RingBuffer(this.ringCapacity);
         this.monitorCallback = new AdiSignalProvider() {
            @Override
            public final boolean isEnabled() {
               return true;
            }

            @Override
            public final void onDispatchStart(String message) {
               LooperMonitor.setSampling(LooperMonitor.this, true);
               LooperMonitor.setPendingMessage(LooperMonitor.this, message);
               super.onDispatchStart(message);
               LooperMonitor.onSample(LooperMonitor.this, true, AdiSignalProvider.dispatchTime);
            }

            @Override
            public final void onDispatchEnd(String message) {
               super.onDispatchEnd(message);
               LooperMonitor.takePendingCount(LooperMonitor.this);
               LooperMonitor.onSample(LooperMonitor.this, false, AdiSignalProvider.dispatchTime);
               LooperMonitor.setScene(LooperMonitor.this, LooperMonitor.getPendingMessage(LooperMonitor.this));
               LooperMonitor.setPendingMessage(LooperMonitor.this, StringDecoder.decode(90964));
               LooperMonitor.setSampling(LooperMonitor.this, false);
            }
         };
         BatteryInfo.init();
         BatteryInfo.addCallback(this.monitorCallback);
         // The result is discarded; the call caches the reflective head-field lookup in
         // MessageQueueHelper.
         MessageQueueHelper.getHeadMessage(MessageQueueHelper.getMainQueue());
      }
   }

   /**
    * Numbers events from 1 in snapshot order, skipping nulls; if anything throws, the events
    * collected so far are returned.
    */
   public final JSONArray toJsonArray() {
      JSONArray array = new JSONArray();

      try {
         int index = 0;
         Iterator iterator = this.recorder.snapshot().iterator();

         while(iterator.hasNext()) {
            LooperMonitor.Event event = (LooperMonitor.Event)iterator.next();
            if (event != null) {
               int next = index + 1;
               array.put(event.toJson().put(StringDecoder.decode(745), next));
               index = next;
            }
         }
      } catch (Throwable ignored) {
      }

      return array;
   }

   // Fixed-size ring of events; the overwritten event is reset and reused.
   public static final class RingBuffer {
      /**
       * Grows to capacity, after which slots are overwritten in place.
       */
      private List<LooperMonitor.Event> events;
      /**
       * While filling, equals the list size; once full, the slot to overwrite next.
       */
      private int nextIndex;
      /**
       * At most one spare event, from the last overwrite, which obtain hands out next.
       */
      private LooperMonitor.Event recycled;
      private int capacity;

      public RingBuffer(int capacity) {
         this.events = new ArrayList();
         this.capacity = capacity;
      }

      public final LooperMonitor.Event obtain(int type) {
         LooperMonitor.Event event = this.recycled;
         if (event != null) {
            event.eventType = type;
            this.recycled = null;
         } else {
            event = new LooperMonitor.Event();
            event.eventType = type;
         }

         return event;
      }

      /**
       * When full, the oldest entry sits at nextIndex: copies from nextIndex to the end, then from
       * 0 up to but not including nextIndex. Capacity 4 with nextIndex 2 yields indices 2, 3,
       * 0, 1.
       */
      public final List<LooperMonitor.Event> snapshot() {
         ArrayList list = new ArrayList();
         int size = this.events.size();
         int limit = this.capacity;
         int start = 0;
         int i;
         if (size == limit) {
            for(i = this.nextIndex; i < this.events.size(); ++i) {
               list.add(this.events.get(i));
            }

            for(i = start; i < this.nextIndex; ++i) {
               list.add(this.events.get(i));
            }
         } else {
            for(i = start; i < this.events.size(); ++i) {
               list.add(this.events.get(i));
            }
         }

         return list;
      }

      /**
       * Capacity 3: after three adds nextIndex is 3; a fourth add takes 3 % 3 = 0, replaces slot 0
       * and leaves nextIndex at 1.
       */
      public final void add(LooperMonitor.Event event) {
         int size = this.events.size();
         int limit = this.capacity;
         if (size < limit) {
            this.events.add(event);
            this.nextIndex = this.events.size();
         } else {
            this.nextIndex %= limit;
            LooperMonitor.Event replaced = this.events.set(this.nextIndex, event);
            replaced.reset();
            this.recycled = replaced;
            ++this.nextIndex;
         }
      }
   }

   public static final class Reporter {
      LooperMonitor.Sample sample;
      private int unusedCount;

      public final void report(LooperMonitor.Sample sample) {
         throw null;
      }
   }

   public static final class Sample {
      long timestampMs;
      long costMs;
      long delayMs;
      boolean sampled;
      int sequenceNo;
      StackTraceElement[] stackTrace;

      private Sample() {
      }

      public Sample(byte unused) {
         this();
      }
   }

   public static final class EventDetail {
   }

   public static final class Event {
      private String extra;
      int depth;
      public String scene;
      String name;
      int eventType;
      long cpuMs;
      long wallMs;
      long eventEndMs;
      public long windowStartMs;
      private EventDetail detail;
      long prevEventMs;

      /**
       * Depth is written under two keys, and one value is the time since the previous onSample at
       * recording; on JSONException the partly filled object is returned.
       */
      public final JSONObject toJson() {
         JSONObject object = new JSONObject();

         try {
            object.put(StringDecoder.decode(2546), LooperMonitor.simplifyName(this.name));
            object.put(StringDecoder.decode(90965), this.cpuMs);
            object.put(StringDecoder.decode(644), this.wallMs);
            object.put(StringDecoder.decode(185), this.eventType);
            object.put(StringDecoder.decode(10811), this.depth);
            object.put(StringDecoder.decode(90966), this.depth);
            object.put(StringDecoder.decode(90967), this.eventEndMs - this.prevEventMs);
            object.put(StringDecoder.decode(5486), this.windowStartMs);
            object.put(StringDecoder.decode(9745), this.eventEndMs);
            object.put(StringDecoder.decode(90968), (Object)null);
            object.put(StringDecoder.decode(90969), (Object)null);
            object.put(StringDecoder.decode(90970), false);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return object;
      }

      /**
       * Fields left here, such as cpuMs and the timestamps, are always overwritten by
       * addEventWithCpu before reuse.
       */
      public final void reset() {
         this.eventType = -1;
         this.depth = -1;
         this.wallMs = -1L;
         this.name = null;
         this.extra = null;
         this.detail = null;
         this.scene = null;
      }
   }

   public interface Listener {
   }

   /**
    * Shortens a dispatch message name using patterns from StringDecoder, which String.split reads
    * as regular expressions. A suffix is kept only when the first split yields exactly two parts.
    * Empty input returns a placeholder. A failure in the first stage returns the name unchanged,
    * and a failure in the second returns the head.
    */
   public static String simplifyName(String name) {
      String prefix = StringDecoder.decode(823);
      String marker = StringDecoder.decode(323);
      String separator = StringDecoder.decode(565);
      if (TextUtils.isEmpty(name)) {
         return StringDecoder.decode(90971);
      }

      String suffix;
      String head;
      boolean joined;
      try {
         String[] parts = name.split(StringDecoder.decode(1126));
         if (parts.length == 2) {
            suffix = parts[1];
         } else {
            suffix = "";
         }

         joined = name.contains(StringDecoder.decode(1139)) && name.contains(StringDecoder.decode(1140));
         if (joined) {
            head = name.split(StringDecoder.decode(32373))[0];
         } else {
            head = name;
         }
      } catch (Throwable ignored) {
         return name;
      }

      try {
         String result = head;
         if (joined) {
            result = head + name.split(StringDecoder.decode(32374))[1];
         }

         if (result.contains(separator)) {
            String[] pieces = result.split(separator);
            if (pieces.length > 1) {
               result = pieces[0];
            }
         }

         if (result.contains(StringDecoder.decode(585)) && result.contains(marker) && !result.endsWith(StringDecoder.decode(90972))) {
            String[] pieces = result.split(StringDecoder.decode(90973));
            if (pieces.length > 1) {
               result = pieces[1];
            }

            result = result.replace(marker, "");
         }

         if (result.startsWith(prefix)) {
            result = result.replace(prefix, "");
         }

         return result + suffix;
      } catch (Throwable ignored) {
         return head;
      }
   }
}
