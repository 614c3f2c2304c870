package com.google.android.gms.measurement.internal;

import android.content.Context;

/** The measurement runtime of this process: one instance, holding its log. */
public final class zzic {
  private static volatile zzic instance;
  private final Context context;
  private final zzgu log = new zzgu();

  private zzic(Context context) {
    this.context = context;
  }

  public static zzic zzy(Context context, Object options, Long initTime) {
    if (instance == null) {
      synchronized (zzic.class) {
        if (instance == null) {
          instance = new zzic(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
      }
    }
    return instance;
  }

  public zzgu zzaV() {
    return log;
  }

  public Context zzaU() {
    return context;
  }
}
