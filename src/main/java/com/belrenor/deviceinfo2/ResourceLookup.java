package com.belrenor.deviceinfo2;

import android.content.Context;

import com.belrenor.device2.ResourceUtils;

// Resource ids looked up by name in the host app's package.
public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int getResourceId(Context context, String name, String type) {
        return ResourceUtils.getResId(context, name, type);
    }

    public static int getIdentifier(Context context, String name, String type) {
        return ResourceUtils.getResId(context, name, type);
    }

    public static int getResId(Context context, String name, String type) {
        return ResourceUtils.getResId(context, name, type);
    }
}
