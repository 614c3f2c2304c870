/*
 * Collects a JSON snapshot for the context and stores it on the shared SDK object, stamped with
 * the current time. It then sets the loader's l_2 flag and calls its a(), which reports only once
 * p is also set.
 */
package sg.bigo.ads.request2;

import android.content.Context;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;

public final class a_2$5 implements Runnable {
   final a_2 val$b;
   final Context val$a;

   public a_2$5(a_2 loader, Context context) {
      this.val$b = loader;
      this.val$a = context;
   }

   @Override
   public final void run() {
      JSONObject info = sg.bigo.ads.a.b.a(this.val$a);
      sg.bigo.ads.a_2 sdk = BigoAdSdk.a(this.val$a);
      long now = System.currentTimeMillis();
      sdk.c = info;
      if(info != null) {
         try {
            info.put(SigL360.d(26350), now);
         } catch (JSONException error) {
         }
      }

      sg.bigo.ads.a_2.a = now;
      sdk.c(this.val$a);
      this.val$b.l_2.set(true);
      this.val$b.a();
   }
}
