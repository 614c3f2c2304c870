package com.brilano.sdk.core.common.control;

import android.content.Context;

/**
 * Whether the SDK may collect device data: as for DeviceInfo2's reads, only while the stored
 * consent level does not restrict it (ConsentPrefs).
 */
public final class DataCollectionPolicy {
    private static volatile DataCollectionPolicy instance;
    private final Context context;

    private DataCollectionPolicy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DataCollectionPolicy getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCollectionPolicy.class) {
                if (instance == null) {
                    instance = new DataCollectionPolicy(context);
                }
            }
        }
        return instance;
    }

    public boolean isCollectAllowed() {
        return ConsentPrefs.getInstance(context).isConsented();
    }
}
