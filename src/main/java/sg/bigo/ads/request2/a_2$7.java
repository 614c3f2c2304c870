/*
 * Runs the SDK start-up work for a loader. It fills the PreloadRecord with app and device details,
 * loads configs, and wires the shared singletons for scheduling, reporting, events, forms and the
 * player before handing work to the main thread. Each phase is timed with
 * SystemClock.elapsedRealtime, and its cost in milliseconds goes into a map as a string. After the
 * caller's optional callback runs, the map goes to a_2.a with source 0, which sends the init
 * report.
 */
package sg.bigo.ads.request2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;

import java.util.HashMap;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.adinfo.k;
import sg.bigo.ads.adinfo.l;
import sg.bigo.ads.common.utils.q;
import sg.bigo.ads.common.utils.r;
import sg.bigo.ads.common.utils.u;
import sg.bigo.ads.db.d$3;

public final class a_2$7 implements Runnable {
   final a_2 val$b;
   final Runnable val$a;

   public a_2$7(a_2 loader, Runnable callback) {
      this.val$b = loader;
      this.val$a = callback;
   }

   @Override
   public final void run() {
      a_2 loader = this.val$b;
      long start = SystemClock.elapsedRealtime();
      HashMap map = new HashMap<>();
      PreloadRecord record = loader.e_3;
      record.pkgName = record.context.getPackageName();
      record.adVersion = sg.bigo.ads.common.utils.d.a(record.context);
      record.minVersion = sg.bigo.ads.common.utils.d.b(record.context);
      record.g = sg.bigo.ads.bw.b.b(record.context);
      record.manufacturer = r.d(Build.MANUFACTURER);
      record.model = r.d(Build.MODEL);
      record.j = sg.bigo.ads.bw.b.d(record.context);
      Point size = sg.bigo.ads.common.utils.f.d(record.context);
      int width = size.x;
      String separator = SigL360.d(43);
      // Screen size is stored as width, separator and height, so a 1080 by 2400 screen gives
      // "1080" + separator + "2400".
      record.k = width + separator + size.y;
      float density = sg.bigo.ads.common.utils.f.a(record.context);
      // Density is kept as ten times its value, truncated, so 2.75 becomes 27.
      record.density = (int)(10.0F * density);
      // The guard keeps a zero density from being divided by; with 1080 by 2400 at 2.75 the scaled
      // size is 393 and 873.
      if(density > 0.0F) {
         record.m = Math.round(size.x / density) + separator + Math.round(size.y / density);
      }

      PackageInfo packageInfo = sg.bigo.ads.common.utils.d.e(record.context, SigL360.d(4388));
      if(packageInfo != null) {
         record.n = packageInfo.versionName;
      }

      record.o = sg.bigo.ads.bw.b.f(record.context);
      record.p = sg.bigo.ads.bw.a_2.a();
      record.q_2 = sg.bigo.ads.bw.a_2.b();
      record.locale = q.b(record.context);
      record.t = sg.bigo.ads.common.utils.d.f(record.context, record.pkgName);
      record.s_2 = sg.bigo.ads.bv.a_2.a();
      record.u = sg.bigo.ads.common.utils.d.c(record.context);
      // Each phase takes the next phase's start time just before its own cost is computed, so the
      // timed phases follow each other with no gap.
      long appKeyStart = SystemClock.elapsedRealtime();
      long recordCost = SystemClock.elapsedRealtime() - start;
      map.put(SigL360.d(21), String.valueOf(recordCost));
      String.valueOf(recordCost);
      sg.bigo.ads.a_2 sdk = BigoAdSdk.a(loader.a);
      if(r.a((CharSequence)sdk.b)) {
         // The stored key is filled from the config only when r.a reports true for it; otherwise
         // the key already stored is kept.
         sdk.b = loader.e_3.config.getAppKey();
      }

      long configStart = SystemClock.elapsedRealtime();
      long appKeyCost = SystemClock.elapsedRealtime() - appKeyStart;
      map.put(SigL360.d(1843), String.valueOf(appKeyCost));
      String.valueOf(appKeyCost);
      // TextUtils.equals compares null-safely; when the config's key differs from the stored key,
      // the three config loads are skipped and the loaders keep what they had.
      if(TextUtils.equals(loader.e_3.config.getAppKey(), sdk.b)) {
         sg.bigo.ads.cc.b configLoader = loader.d_3;
         Context loaderContext = loader.a;
         configLoader.a.b(loaderContext);
         loader.b_3.b(loader.a);
         loader.c_3.b(loader.a);
      }

      long storageStart = SystemClock.elapsedRealtime();
      long configCost = SystemClock.elapsedRealtime() - configStart;
      map.put(SigL360.d(5286), String.valueOf(configCost));
      String.valueOf(configCost);
      loader.b_3.C();
      h.a().a(loader.b_3.K());
      // The listener reports a failure as 3000/10101 with its message; on success it writes a
      // timestamped value under a fixed key and calls u.a().
      sg.bigo.ads.au.a_2.a(loader.a, new sg.bigo.ads.au.a_2.a_3() {
         @Override
         public final void a() {
            String text = new StringBuilder(SigL360.d(26354)).append(System.currentTimeMillis()).toString();
            sg.bigo.ads.au.a_2.b(SigL360.d(26347), text, null);
            u.a();
         }

         @Override
         public final void a(String message) {
            sg.bigo.ads.report.AdEventReporter.reportFailure(3000, 10101, message);
         }
      });
      long modulesStart = SystemClock.elapsedRealtime();
      long storageCost = SystemClock.elapsedRealtime() - storageStart;
      map.put(SigL360.d(704), String.valueOf(storageCost));
      String.valueOf(storageCost);
      sg.bigo.ads.db.d scheduler = sg.bigo.ads.db.d.a();
      Context schedulerContext = loader.a;
      sg.bigo.ads.api.core.r schedulerConfig = loader.b_3.a;
      sg.bigo.ads.ch.e schedulerProvider = new sg.bigo.ads.ch.e(loader.d_3);
      // The context is replaced on every run, but because getAndSet returns the old flag, only the
      // first run takes the config and provider; the d$3 task is posted only when the config's a
      // flag is set.
      scheduler.e = schedulerContext;
      if(!scheduler.b.getAndSet(true)) {
         scheduler.c = schedulerConfig;
         scheduler.d_3 = schedulerProvider;
         if(schedulerConfig.a) {
            sg.bigo.ads.threading.TaskScheduler.post(1, new d$3(scheduler));
         }
      }

      sg.bigo.ads.cw.c reporter = sg.bigo.ads.cw.c.a();
      Context reporterContext = loader.a;
      sg.bigo.ads.cx.a_2 reporterConfig = loader.b_3.c;
      sg.bigo.ads.ch.g reporterProvider = new sg.bigo.ads.ch.g(loader.e_3, loader.d_3);
      PreloadRecord reporterRecord = loader.e_3;
      // The same one-time guard applies here: only the first run builds the reporter's b_3 with
      // this config and record.
      if(!reporter.c_3.getAndSet(true)) {
         reporter.a = reporterConfig;
         reporter.d_3 = reporterRecord;
         reporter.b_3 = new sg.bigo.ads.cy.b(reporterContext, reporterConfig, reporterProvider, reporterRecord);
      }

      sg.bigo.ads.report.ReportManager eventSender = sg.bigo.ads.report.ReportManager.getInstance();
      Context eventContext = loader.a;
      sg.bigo.ads.settings.AdSettings2 eventConfig = loader.b_3.g;
      sg.bigo.ads.ch.b eventProvider = new sg.bigo.ads.ch.b(loader.e_3, loader.d_3);
      sg.bigo.ads.ch.d eventFilter = new sg.bigo.ads.ch.d(loader.e_3, loader.d_3);
      PreloadRecord eventRecord = loader.e_3;
      // These five fields are overwritten on every run, but the controller or uploader built from
      // them is created only on the first run.
      eventSender.settings = eventConfig;
      eventSender.context = eventContext;
      eventSender.primaryQueue = eventProvider;
      eventSender.secondaryQueue = eventFilter;
      eventSender.adConfig = eventRecord;
      if(!eventSender.enabled.getAndSet(true)) {
         sg.bigo.ads.settings.AdSettings2 senderConfig = eventSender.settings;
         // Whether the controller or the uploader is used is fixed at the first init.
         if(senderConfig != null && senderConfig.batchEnabled) {
            eventSender.controller = new sg.bigo.ads.cache2.AdReportController(eventSender.context, senderConfig, eventSender.primaryQueue, eventSender.secondaryQueue, eventSender.adConfig);
         } else {
            eventSender.uploader = new sg.bigo.ads.cache2.EventUploader(eventContext, eventConfig, eventProvider, eventRecord);
         }
      }

      sg.bigo.ads.common.form.b formManager = sg.bigo.ads.common.form.b.a();
      sg.bigo.ads.ch.c formProvider = new sg.bigo.ads.ch.c(loader.e_3, loader.d_3);
      formManager.a.set(true);
      formManager.b_3 = formProvider;
      sg.bigo.ads.cw.a_2.a().a = new sg.bigo.ads.ch.f(loader.e_3, loader.d_3);
      sg.bigo.ads.cf.e sdkConfig = loader.b_3;
      sg.bigo.ads.ay.CacheConfig playerConfig = sdkConfig.b;
      l switches = sdkConfig.n();
      // Switch 12 is passed straight to the player setup, and switch 15 decides whether bw.b.i
      // runs.
      sg.bigo.ads.core.player.b.a().a(loader.e_3, loader.a, playerConfig, switches.a(12));
      if(switches.a(15)) {
         sg.bigo.ads.bw.b.i(loader.a);
      }

      long mainThreadStart = SystemClock.elapsedRealtime();
      long modulesCost = SystemClock.elapsedRealtime() - modulesStart;
      map.put(SigL360.d(5287), String.valueOf(modulesCost));
      String.valueOf(modulesCost);
      // Only the time taken to hand a_2$10 to runOnMainThread is measured here, not its execution
      // on the main thread.
      sg.bigo.ads.threading.TaskScheduler.runOnMainThread(new a_2$10(loader));
      long othersStart = SystemClock.elapsedRealtime();
      long mainThreadCost = SystemClock.elapsedRealtime() - mainThreadStart;
      map.put(SigL360.d(1353), String.valueOf(mainThreadCost));
      String.valueOf(mainThreadCost);
      sg.bigo.ads.cj.a_2.a(loader.a, loader);
      sg.bigo.ads.bw.b.g(loader.a);
      // Starts the loader's timer, which fires after five seconds and can send the init report
      // with source 1.
      loader.m.a();
      loader.d_3.a(8000L, SigL360.d(26351));
      long othersCost = SystemClock.elapsedRealtime() - othersStart;
      map.put(SigL360.d(5289), String.valueOf(othersCost));
      String.valueOf(othersCost);
      // The a_2 constructor assigns the loader's b_3 to k.a; its x() decides whether the extra
      // module receives all five loader parts.
      if(k.a.x()) {
         sg.bigo.ads.ce.d.a_2.a().a(loader.d_3, loader.e_3, loader.b_3, loader.c_3, loader.f_2);
      }

      // The caller's callback runs after every module above is set up and before the init report
      // is attempted.
      Runnable callback = this.val$a;
      if(callback != null) {
         callback.run();
      }

      // Source 0 marks this start-up path; the timer in a_2.b reports with source 1 and no timing
      // map.
      a_2.a(this.val$b, 0, map);
   }
}
