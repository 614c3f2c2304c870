/*
 * Handles an uncaught throwable by reporting its stack trace as failure 3000/10100, unless the
 * current thread's name contains either of two fixed markers.
 */
package sg.bigo.ads.request2;

import android.util.Log;

import com.SigL360;

public final class a_2$8 implements sg.bigo.ads.bg.a_2 {
   final a_2 val$a;

   public a_2$8(a_2 loader) {
      this.val$a = loader;
   }

   @Override
   public final void a(Throwable error) {
      String name = Thread.currentThread().getName();
      if(!name.contains(SigL360.d(26352)) && !name.contains(SigL360.d(26353))) {
         sg.bigo.ads.report.AdEventReporter.reportFailure(3000, 10100, Log.getStackTraceString(error));
      }

   }
}
