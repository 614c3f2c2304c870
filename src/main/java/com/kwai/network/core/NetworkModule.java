/*
 * Module descriptor with a name, a fixed version code and an error-message builder. Its initialize
 * step makes sure the event dispatcher is initialised, registers an AsyncRequestDispatcher as the
 * NetworkService, and then runs NetworkInitializer.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

public final class NetworkModule extends BaseSdkModule {
   @Override
   public String getName() {
      return StringDecoder.decode(64538);
   }

   @Override
   public int getVersionCode() {
      return 1002013;
   }

   @Override
   public String buildErrorMessage(Throwable e) {
      // A null throwable and a throwable whose toString returns null both end up as an empty
      // suffix after the fixed prefix.
      String message = e == null ? null : e.toString();
      if (message == null) {
         message = "";
      }

      return StringDecoder.decode(64537) + message;
   }

   @Override
   public void initialize(Context context) {
      EventDispatcher2.getInstance().ensureInit();
      ServiceManager.register(NetworkService.class, new AsyncRequestDispatcher());
      NetworkInitializer.init();
   }
}
