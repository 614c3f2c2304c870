package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.Intent;

/** Starts the service that zzhl forwards an action to. */
public interface zzhl$zza {
  void doStartService(Context context, Intent intent);
}
