/*
 * Coordinates ad loading. The constructor builds the config, record and loader objects and
 * publishes the config through k.a, and an a_3 wrapper carries each load request with its
 * callback. b() polls pending wrappers from h_2 in order and checks each against its placement
 * setting. A wrapper is then failed, answered from a stored ad, or started as a network request
 * tracked in i by request id. The request callbacks remove that entry, pass the result or mapped
 * error to the wrapper's callback and call b() again. The static a(loader, source, map) sends the
 * init report, and a() sends a follow-up once l_2 and p are both set.
 */
package sg.bigo.ads.request2;

import android.content.ContentValues;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Display;

import com.SigL360;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.adinfo.j;
import sg.bigo.ads.adinfo.k;
import sg.bigo.ads.adinfo.n;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.core.q;
import sg.bigo.ads.config2.i;
import sg.bigo.ads.common.utils.l;
import sg.bigo.ads.common.utils.r;
import sg.bigo.ads.common.utils.u;

public final class a_2 implements sg.bigo.ads.cb.e, sg.bigo.ads.cj.a_2.a_3 {
   /**
    * Holds running requests keyed by request id; its size, compared with b_3.E(), caps how many
    * run at once.
    */
   final SparseArray<a_3<sg.bigo.ads.ck.i>> i;
   /**
    * Set on the first report attempt even when the five-minute window blocks sending, so the
    * loader then never tries again.
    */
   private final AtomicBoolean n;
   final sg.bigo.ads.cf.e b_3;
   public final PreloadRecord e_3;
   public final sg.bigo.ads.cc.b d_3;
   final i c_3;
   final e f_2;
   public final Context a;
   public f g;
   final b m;
   public long j;
   /**
    * Starts true and is changed by a(boolean); while it is false and the settings report t(), b()
    * fails tasks with 1003/3006, and the timer parks once.
    */
   boolean k_2 = true;
   /**
    * Set only after the init report is sent; a() needs it together with l_2.
    */
   private final AtomicBoolean p = new AtomicBoolean(false);
   /**
    * Installed on d_3 in the constructor; it only logs the id, code, sub-code and message of an
    * error, and it ignores the two-argument calls.
    */
   private final sg.bigo.ads.cb.b q_2 = new sg.bigo.ads.cb.b() {
      @Override
      public final void a(int id, int code, int subCode, String message, Object extra) {
         String text = new StringBuilder(SigL360.d(26341)).append(id).append(SigL360.d(16959)).append(code)
               .append(SigL360.d(26342)).append(subCode).append(SigL360.d(12565)).append(message).toString();
         sg.bigo.ads.bm.a_2.a(0, SigL360.d(26343), text);
      }

      @Override
      public final void a(int id, String message) {
      }
   };
   /**
    * Pending wrappers, which b() takes from the head.
    */
   final LinkedList<a_3<? extends sg.bigo.ads.api.b>> h_2 = new LinkedList<>();
   /**
    * Window context that c() builds once on API 30 and later.
    */
   private Context o;
   /**
    * Set by a_2$5 after the SDK info snapshot is stored.
    */
   final AtomicBoolean l_2 = new AtomicBoolean(false);

   public a_2(Context context, AdConfig config) {
      this.a = context;
      this.n = new AtomicBoolean(false);
      this.b_3 = new sg.bigo.ads.cf.e(context);
      // k.a is set this early so that the policy lookup below reads this loader's config.
      k.a = this.b_3;
      this.c_3 = new i(context);
      this.e_3 = new PreloadRecord(context, config, this.b_3);
      this.d_3 = new sg.bigo.ads.cc.b(context, this.e_3, this.b_3);
      this.d_3.g = this.q_2;
      sg.bigo.ads.bo.e.a(this.d_3.a.m);
      sg.bigo.ads.bn.h.a = new sg.bigo.ads.bo.a_2(this.e_3);
      this.f_2 = new e(context, this.b_3, this.c_3, this.e_3, this.d_3);
      j settings = k.a;
      if(settings != null) {
         sg.bigo.ads.ai.b policy = settings.q();
         // Only a policy of type cf.b receives c_3; other policy types are left as they are.
         if(policy instanceof sg.bigo.ads.cf.b) {
            ((sg.bigo.ads.cf.b)policy).a = this.c_3;
         }
      }

      this.m = new b();
      this.i = new SparseArray<>();
   }

   public static void a(a_2 loader, a_3 task) {
      // When b_3.I() is false, the task is failed with 1005/10004 through a(task, ...), which
      // posts the callback instead of calling it inline.
      if(loader.b_3.I()) {
         sg.bigo.ads.threading.TaskScheduler.post(3, new a_2$12(loader, task));
      } else {
         loader.a(task, 1005, 10004, SigL360.d(26357));
      }

   }

   // Reports the SDK initialization at most once per process and not more often than every five minutes.
   public static void a(a_2 loader, int source, Map map) {
      // Unless r.a returns false for settings.G(), nothing happens and n stays clear, so a later
      // call can still send the report.
      if(!r.a((CharSequence)loader.e_3.settings.G())) {
         if(!loader.n.getAndSet(true)) {
            long now = System.currentTimeMillis();
            long lastReportTime = sg.bigo.ads.bt.a_2.i();
            long sinceStart;
            // A j of zero means no start time was recorded, and -1 is sent; with j at 10000 and
            // elapsedRealtime at 12500, the value sent is 2500 ms.
            if(loader.j == 0L) {
               sinceStart = -1L;
            } else {
               sinceStart = SystemClock.elapsedRealtime() - loader.j;
            }

            // 300000 ms is five minutes; if the last stored report was 200000 ms ago, nothing is
            // sent, and because n is already set this loader will not try again.
            if(now - lastReportTime >= 300000L) {
               sg.bigo.ads.cw.b.a(sinceStart, source, sg.bigo.ads.bt.a_2.s(), sg.bigo.ads.config3.AppConfigStore.getRegion(), map);
               // The send time is stored so that later checks measure the window from it.
               sg.bigo.ads.bt.a_2.c(now);
               sg.bigo.ads.report.AdEventReporter.reportSdkInit();
               // p is set before a() is called, so whichever of this path and a_2$5 finishes
               // second triggers the follow-up report.
               loader.p.set(true);
               loader.a();
            }
         }
      }

   }

   public final void a() {
      if(this.l_2.get() && this.p.get()) {
         sg.bigo.ads.cw.b.a(this.e_3);
      }

   }

   @Override
   public final void a(final int id, final int code, final int subCode, final String message, Object extra) {
      // The extra object is cast to n and handed back to the wrapper's callback, paired with the
      // request's info.
      final n setting = (n)extra;
      sg.bigo.ads.threading.TaskScheduler.post(3, new Runnable() {
         @Override
         public final void run() {
            // An unknown id, such as one already answered, is ignored, but b() still runs so that
            // queued tasks keep moving.
            a_3<sg.bigo.ads.ck.i> task = a_2.this.i.get(id);
            if(task != null) {
               sg.bigo.ads.api.b info = task.a.k();
               a_2.this.i.remove(id);
               int errorCode = code;
               String errorMessage = message;
               // Code 1005 is remapped: sub-code -6 becomes 1004 with a fixed message, and any
               // other sub-code keeps 1005 with a fixed prefix before the original message.
               if(code == 1005) {
                  if(subCode == -6) {
                     errorCode = 1004;
                     errorMessage = SigL360.d(26348);
                  } else {
                     StringBuilder builder = new StringBuilder(SigL360.d(26349));
                     builder.append(message);
                     errorMessage = builder.toString();
                  }
               }

               task.b.a(id, errorCode, subCode, errorMessage, Pair.create(info, setting));
            }

            a_2.this.b();
         }
      });
   }

   @Override
   public final void a(final int id, Object result, Object[] results) {
      final sg.bigo.ads.api.b info = (sg.bigo.ads.api.b)result;
      final sg.bigo.ads.api.core.b[] adData = (sg.bigo.ads.api.core.b[])results;
      sg.bigo.ads.threading.TaskScheduler.post(3, new Runnable() {
         @Override
         public final void run() {
            a_3<sg.bigo.ads.ck.i> task = a_2.this.i.get(id);
            if(task != null) {
               a_2.this.i.remove(id);
               // Results reach the wrapper's callback only when l.a(adData) is false; the entry in
               // i is removed either way.
               if(!l.a(adData)) {
                  sg.bigo.ads.api.core.g[] ads = new sg.bigo.ads.api.core.g[adData.length];

                  for(int index = 0; index < adData.length; ++index) {
                     sg.bigo.ads.api.core.b ad = adData[index];
                     // Each ad is built with the request's setting, the window context from c()
                     // and this loader's record, keeping the order of adData.
                     sg.bigo.ads.api.core.g.a_2 builder = new sg.bigo.ads.api.core.g.a_2(ad, task.a.l(), info, a_2.this.a, a_2.this.c());
                     builder.a = a_2.this.e_3;
                     ads[index] = builder.a();
                     // For ads whose y() passes api.core.a_2.d, a row is written with the request
                     // time, the record time and an expiry of ad.M() seconds from now; an M() of
                     // 3600 gives now plus 3600000 ms.
                     if(sg.bigo.ads.api.core.a_2.d(ad.y())) {
                        u.a();
                        ContentValues values = new ContentValues();
                        values.put(SigL360.d(12938), ad.b());
                        Long requestTimes = ad.aa();
                        values.put(SigL360.d(7302), requestTimes);
                        long now = System.currentTimeMillis();
                        Long requestTime = now;
                        values.put(SigL360.d(26344), requestTime);
                        Long expireTime = ad.M() * 1000L + now;
                        values.put(SigL360.d(26345), expireTime);
                        JSONObject template = ad.ag();
                        String templateText;
                        // A missing template is stored as an empty string, so that column still
                        // gets a value.
                        if(template == null) {
                           templateText = "";
                        } else {
                           templateText = template.toString();
                        }

                        values.put(SigL360.d(26346), templateText);
                        Long recordTime = now;
                        values.put(SigL360.d(17279), recordTime);
                        sg.bigo.ads.au.a_2.b(SigL360.d(26347), values);
                     }
                  }

                  task.b.a(id, info, ads);
               }
            }

            // b() is called after every result to fill the slot just freed.
            a_2.this.b();
         }
      });
   }

   public final void a(String name, String value) {
      this.d_3.a(name, value);
   }

   public final void a(final a_3<? extends sg.bigo.ads.api.b> task, final int code, final int subCode, final String message) {
      // The failure is posted with TaskScheduler code 2, reports id 0, and pairs the task's
      // payload with a null setting.
      sg.bigo.ads.threading.TaskScheduler.post(2, new Runnable() {
         @Override
         public final void run() {
            task.b.a(0, code, subCode, message, new Pair(task.a, null));
         }
      });
   }

   @Override
   public final void a(boolean enabled) {
      // When enabled, bw.b.a() runs and the timer restarts if it had parked waiting for this flag.
      this.k_2 = enabled;
      if(enabled) {
         sg.bigo.ads.bw.b.a();
         b.a(this.m);
      }

   }

   // Starts queued load requests while fewer than the allowed number are running.
   public final void b() {
      // Each pass takes one pending task; the loop ends when the queue is empty or i is full.
      while(this.i.size() < this.b_3.E()) {
         a_3 task = this.h_2.poll();
         if(task == null) {
            return;
         }

         n setting = this.c_3.a((sg.bigo.ads.api.b)task.a);
         String standbyId = ((sg.bigo.ads.api.b)task.a).a;
         String tag = SigL360.d(26343);
         int subCode;
         String message;
         int code;
         check: {
            // A task with no setting fails with 1014/10006, and a setting whose m() is false gives
            // 1015/10005.
            if(setting == null) {
               StringBuilder builder = new StringBuilder(SigL360.d(26358));
               builder.append(((sg.bigo.ads.api.b)task.a).d());
               sg.bigo.ads.bm.a_2.a(0, tag, builder.toString());
               subCode = 10006;
               message = SigL360.d(26359);
               code = 1014;
            } else if(!setting.m()) {
               StringBuilder builder = new StringBuilder(SigL360.d(26360));
               builder.append(((sg.bigo.ads.api.b)task.a).d());
               sg.bigo.ads.bm.a_2.a(0, tag, builder.toString());
               subCode = 10005;
               message = SigL360.d(26361);
               code = 1015;
            } else {
               // The load path runs only when task.a.a(setting.b()) is false; when it is true,
               // both values are logged and the task fails with 1016/10007.
               if(!((sg.bigo.ads.api.b)task.a).a(setting.b())) {
                  boolean cached = setting.w();
                  // This only logs; a non-cached setting with a non-empty standby id still goes on
                  // to load.
                  if(!cached && !TextUtils.isEmpty(standbyId)) {
                     sg.bigo.ads.bm.a_2.a(0, tag, SigL360.d(26365));
                  }

                  String disabledMessage = SigL360.d(26366);
                  j cacheSettings;
                  int disabledCode;
                  // With task.c set and q().f(l()) above 1, the task fails with 1011/10207; with
                  // task.d set and q().g(l()) above 1, it fails with 1011/10208. Both use the same
                  // message, and the loop moves on.
                  if(!task.c || (cacheSettings = k.a) == null || cacheSettings.q().f(setting.l()) <= 1) {
                     j fallbackSettings;
                     if(!task.d || (fallbackSettings = k.a) == null || fallbackSettings.q().g(setting.l()) <= 1) {
                        if(sg.bigo.ads.api.core.a_2.d(setting.b())) {
                           sg.bigo.ads.bt.a_2.k(setting.l());
                           // A limit of zero or less means no limit; with a limit of 5 and a count
                           // of 5 from bt.a_2.j, the task fails with 1017/10008.
                           int maxPerDay = setting.q().a(SigL360.d(26369));
                           boolean underQuota;
                           if(maxPerDay <= 0) {
                              underQuota = true;
                           } else {
                              if(sg.bigo.ads.bt.a_2.j(setting.l()) < maxPerDay) {
                                 underQuota = true;
                              } else {
                                 underQuota = false;
                              }

                              if(!underQuota) {
                                 StringBuilder builder = new StringBuilder(SigL360.d(26370));
                                 builder.append(maxPerDay);
                                 builder.append(SigL360.d(26371));
                                 sg.bigo.ads.bm.a_2.a(tag, builder.toString());
                              }
                           }

                           if(!underQuota) {
                              subCode = 10008;
                              message = SigL360.d(26372);
                              code = 1017;
                              break check;
                           }

                           // For a non-cached setting, a stored ad is tried first. If its K() is
                           // false, it is delivered with id -1 without using a slot in i, and the
                           // loop moves on. If K() is true, cg.a_2.a(l()) runs and a network load
                           // follows.
                           if(!cached) {
                              sg.bigo.ads.api.core.b storedAd = sg.bigo.ads.cg.a_2.a(setting, ((sg.bigo.ads.api.b)task.a).g);
                              if(storedAd != null) {
                                 if(!storedAd.K()) {
                                    sg.bigo.ads.api.core.g.a_2 builder = new sg.bigo.ads.api.core.g.a_2(storedAd, setting, (sg.bigo.ads.api.b)task.a, this.a, this.c());
                                    builder.a = this.e_3;
                                    sg.bigo.ads.api.core.g ad = builder.a();
                                    task.b.a(-1, task.a, new sg.bigo.ads.api.core.g[]{ad});
                                    continue;
                                 }

                                 sg.bigo.ads.cg.a_2.a(setting.l());
                              }
                           }
                        }

                        j currentSettings = k.a;
                        // Failing here returns from b(), so the remaining pending tasks wait for
                        // the next b() call.
                        if(currentSettings != null && currentSettings.t() && !this.k_2) {
                           this.a(task, 1003, 3006, SigL360.d(26373));
                           return;
                        }

                        sg.bigo.ads.cf.e sdkConfig = this.b_3;
                        PreloadRecord record = this.e_3;
                        sg.bigo.ads.cc.b configLoader = this.d_3;
                        sg.bigo.ads.api.b info = (sg.bigo.ads.api.b)task.a;
                        sg.bigo.ads.ck.i request;
                        // info.f() selects ck.j; otherwise a setting with w() selects ck.c, which
                        // gets no config loader; otherwise ck.b is used.
                        if(info.f()) {
                           request = new sg.bigo.ads.ck.j(sdkConfig, record, configLoader, info, setting, this);
                        } else if(setting.w()) {
                           request = new sg.bigo.ads.ck.c(sdkConfig, record, info, setting, this);
                        } else {
                           request = new sg.bigo.ads.ck.b(sdkConfig, record, configLoader, info, setting, this);
                        }

                        // The request is registered in i before it starts, so its callbacks can
                        // find the wrapper; the new wrapper keeps the caller's callback.
                        this.i.put(request.a(), new a_3<>(request, task.b, (byte)0));
                        sg.bigo.ads.api.b.a_2 timing = ((sg.bigo.ads.api.b)task.a).g;
                        // k is stamped only while it is still zero, so a task that is loaded again
                        // keeps its first start time.
                        if(timing.k == 0L) {
                           timing.k = System.currentTimeMillis();
                        }

                        // e goes from its initial 1 to 2 on the original wrapper; g is taken only
                        // from ck.b requests.
                        task.e = 2;
                        if(request instanceof sg.bigo.ads.ck.b) {
                           task.g = ((sg.bigo.ads.ck.b)request).h_2;
                        }

                        request.b();
                        sg.bigo.ads.api.b loadedInfo = (sg.bigo.ads.api.b)task.a;
                        Integer sequence = setting.v();
                        String event = SigL360.d(6683);
                        // After the request starts, an event is reported with the setting's v()
                        // value and a flag of 1.
                        Map<String, Object> params = sg.bigo.ads.cn.a_2.a(event, setting, loadedInfo, null, sequence);
                        Integer processFlag = 1;
                        params.put(SigL360.d(26374), processFlag);
                        sg.bigo.ads.report.ReportManager.getInstance().report(event, params);
                        // Because b() returns after one start, each b() call starts at most one
                        // network request; later ones start from the b() calls in the result
                        // callbacks.
                        return;
                     }

                     StringBuilder builder = new StringBuilder(SigL360.d(26368));
                     builder.append(((sg.bigo.ads.api.b)task.a).d());
                     sg.bigo.ads.bm.a_2.a(0, tag, builder.toString());
                     disabledCode = 10208;
                  } else {
                     StringBuilder builder = new StringBuilder(SigL360.d(26367));
                     builder.append(((sg.bigo.ads.api.b)task.a).d());
                     sg.bigo.ads.bm.a_2.a(0, tag, builder.toString());
                     disabledCode = 10207;
                  }

                  this.a(task, 1011, disabledCode, disabledMessage);
                  continue;
               }

               StringBuilder builder = new StringBuilder(SigL360.d(26362));
               builder.append(setting.b());
               builder.append(SigL360.d(26363));
               builder.append(((sg.bigo.ads.api.b)task.a).c());
               sg.bigo.ads.bm.a_2.a(0, tag, builder.toString());
               subCode = 10007;
               message = SigL360.d(26364);
               code = 1016;
            }
         }

         // Shared failure exit for the three cases above; the loop then takes the next task.
         this.a(task, code, subCode, message);
      }
   }

   // On API 30+ a window context bound to the default display is created once and reused.
   public final Context c() {
      try {
         // Below API 30, and on any exception while the window context is being built, the
         // application context a is returned.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(this.o != null) {
               return this.o;
            }

            Display display = this.a.getSystemService(DisplayManager.class).getDisplay(0);
            Context windowContext = this.a.createDisplayContext(display).createWindowContext(1001, null);
            this.o = windowContext;
            return windowContext;
         }
      } catch (Throwable error) {
         return this.a;
      }

      return this.a;
   }

   /**
    * Wraps a load request's payload a and its callback b. c and d turn on the two disable checks
    * in b(); e starts at 1 and is set to 2 when a request starts; f starts at 0.
    */
   public static final class a_3<T> {
      public boolean d;
      public boolean c;
      final sg.bigo.ads.cb.c b;
      public int f;
      public q g;
      public final T a;
      public int e;

      private a_3(T payload, sg.bigo.ads.cb.c callback) {
         this.e = 1;
         this.f = 0;
         this.a = payload;
         this.b = callback;
      }

      /**
       * This public constructor casts the payload to T unchecked; the byte argument only selects
       * this constructor.
       */
      public a_3(Object payload, sg.bigo.ads.cb.c callback, byte marker) {
         this((T)payload, callback);
      }
   }

   /**
    * Five-second timer that retries start-up, with its state held in b_3: 0 initially, 1 once
    * posted, 2 when parked until k_2 turns true, 3 after b() stops it, and 4 once it has gone on
    * to f_2.a.
    */
   public final class b implements Runnable {
      private boolean c = true;
      private volatile int b_3 = 0;

      public static void a(b timer) {
         // Restarts only a parked timer; a(boolean) calls this when k_2 becomes true.
         if(timer.b_3 == 2) {
            timer.a();
         }

      }

      public final void b() {
         if(this.b_3 == 1 || this.b_3 == 2) {
            if(this.b_3 == 1) {
               // Only a posted timer has a pending task to cancel; a parked one just moves to
               // state 3.
               sg.bigo.ads.threading.TaskScheduler.cancel(this);
            }

            this.b_3 = 3;
         }

      }

      public final void a() {
         // Posts only from state 0 or 2, so repeated calls while the timer is posted do nothing.
         if(this.b_3 == 0 || this.b_3 == 2) {
            sg.bigo.ads.threading.TaskScheduler.postDelayed(3, this, 5000L);
            this.b_3 = 1;
         }

      }

      @Override
      public final void run() {
         // When at.b.e() is false, the timer moves to state 3, which neither a() nor the static
         // restart leaves.
         if(!sg.bigo.ads.at.b.e()) {
            this.b();
         } else {
            // c allows parking only on the first run that sees k_2 false; after that, runs go
            // straight to f_2.a.
            if(this.c && !a_2.this.k_2) {
               this.c = false;
               sg.bigo.ads.bm.a_2.a(SigL360.d(26355), SigL360.d(26356));
               this.b_3 = 2;
            } else {
               this.b_3 = 4;
               // Setting state 4 before the call stops a() and b() from acting again. A success
               // result sends the init report with source 1 and no timing map, and failures are
               // ignored.
               a_2.this.f_2.a(new e.a_2() {
                  @Override
                  public final void a(int code, int subCode, String message) {
                  }

                  @Override
                  public final void a(int result) {
                     a_2.a(a_2.this, 1, null);
                  }
               }, 0);
            }

         }
      }
   }
}
