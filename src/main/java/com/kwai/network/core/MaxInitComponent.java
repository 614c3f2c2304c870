/*
 * An SDK module enabled for the MAX init mode. initialize registers an ExtraInfo instance as the
 * ExtraInfoProvider service. Errors are described by a fixed prefix plus the throwable's text, or
 * by the prefix alone when the throwable is null.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes(KwaiInitMode.MAX)
public class MaxInitComponent extends BaseSdkModule {
  @Override
  public int getVersionCode() {
    return 1002006;
  }

  @Override
  public String buildErrorMessage(final Throwable throwable) {
    return StringDecoder.decode(2884) + ((throwable != null) ? throwable.toString() : "");
  }

  @Override
  public void initialize(final Context context) {
    ServiceManager.register(ExtraInfoProvider.class, new ExtraInfo());
  }

  @Override
  public String getName() {
    return StringDecoder.decode(2885);
  }
}
