/*
 * Handles an incoming broadcast intent on behalf of the callback passed in. A null intent is
 * logged and dropped, and otherwise the action is logged. One action makes it start a service
 * through the callback, and a second action is only logged.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import com.google.android.gms.common.internal.Preconditions;

public final class zzhl {
  private final zzhl$zza zza;

  public zzhl(zzhl$zza callback) {
    Preconditions.checkNotNull(callback);
    this.zza = callback;
  }
  
  public final void zza(Context context, Intent intent) {
    zzic instance = zzic.zzy(context, null, null);
    zzgu log = instance.zzaV();
    if (intent == null) {
      log.zze().zza(StringDecoder.decode(56845));
      return;
    } 
    instance.zzaU();
    String str = intent.getAction();
    log.zzk().zzb(StringDecoder.decode(56846), str);
    if (StringDecoder.decode(56847).equals(str)) {
      // Targets the service by class name in the given context and passes on the same action.
      Intent serviceIntent = (new Intent()).setClassName(context, StringDecoder.decode(56848));
      serviceIntent.setAction(StringDecoder.decode(56847));
      log.zzk().zza(StringDecoder.decode(56849));
      this.zza.doStartService(context, serviceIntent);
      return;
    } 
    if (StringDecoder.decode(56850).equals(str))
      log.zze().zza(StringDecoder.decode(56851)); 
  }
}
