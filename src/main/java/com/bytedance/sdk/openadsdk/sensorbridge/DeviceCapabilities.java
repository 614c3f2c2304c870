/*
 * Computes device capability bits and permission checks as static helpers. collect and
 * hasCapability each build a bit set from PackageManager features and permissions and cache it in
 * a separate static field, so later calls reuse the first result. The flag fields give each
 * capability its own bit. Other helpers read display density, check one permission, check location
 * permissions with a branch on the SDK level, and decode a Base64 string into a Bitmap.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.StringDecoder;

public class DeviceCapabilities {
    protected static int retryLimit = 30;
    protected static String cacheDirectory;
    protected static String imageFolderName = "images";
    protected static int flagVibrationSupport = 1;
    /**
     * 15 * 1024 = 15360 bytes.
     */
    protected static long maxCacheBytes = 15 * 1024;
    /**
     * Bits cached by hasCapability; 0 means not yet computed, so the bits are rebuilt on every
     * call until at least one bit gets set.
     */
    public static int capabilityFlags;
    /**
     * Bits cached by collect; 0 means not yet computed. A run with a context always sets the
     * storage bit, so the cache is nonzero afterwards.
     */
    private static int collectedFlags;

    /**
     * Each flag is a distinct power of two, so flags can be combined with | and tested with &:
     * storage 1, media 2, web 4, sensor 8, bluetooth 16, camera 32.
     */
    public static int flagMediaSupport = 2;
    public static int flagWebSupport = 4;
    public static int flagSensorSupport = 1 << 3;
    public static int flagBluetoothSupport = 1 << 4;
    public static int flagCameraSupport = 1 << 5;
    public static int flagStorageSupport = 1 << 0;

    /**
     * The device's capability bits (filled on the first call and reused after): storage always, media and web
     * when the system has them, sensors, bluetooth and camera by the device's features.
     */
    public static int collect(Context context) {
        // A null context returns whatever is cached, 0 if nothing was collected yet, and does not
        // fill the cache.
        if (collectedFlags != 0 || context == null) {
            return collectedFlags;
        }
        android.content.pm.PackageManager pm = context.getPackageManager();
        // The base set is 1|2|4 = 7; with all three features present the result is 7|8|16|32 = 63.
        int flags = flagStorageSupport | flagMediaSupport | flagWebSupport;
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            flags |= flagSensorSupport;
        }
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH)) {
            flags |= flagBluetoothSupport;
        }
        if (pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY)) {
            flags |= flagCameraSupport;
        }
        collectedFlags = flags;
        return flags;
    }

    public static float getDensity(Context context) {
        if (context == null) {
            // A null context gives 0 instead of throwing.
            return 0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Needs a non-null context; true only when checkSelfPermission reports PERMISSION_GRANTED.
        return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static Bitmap decodeBase64Bitmap(String encoded) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not a decodable image.
        byte[] decoded = android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP);
        return android.graphics.BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    public static boolean hasLocationPermission(Context context) {

        boolean hasCoarse = false;
        boolean hasFine = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (context.checkSelfPermission(StringDecoder.d(14129)) == PackageManager.PERMISSION_GRANTED) {
                hasCoarse = true;
            }
            // From API 33 only one permission is checked
            hasFine = true;
        } else {
            if (context.checkSelfPermission(StringDecoder.d(14130)) == PackageManager.PERMISSION_GRANTED) {
                hasCoarse = true;
            }
            if (context.checkSelfPermission(StringDecoder.d(14131)) == PackageManager.PERMISSION_GRANTED) {
                hasFine = true;
            }
        }

        // Both flags must be true. On API 33 and later hasFine is preset, so the single grant
        // decides; below that both grants are needed.
        return hasFine && hasCoarse;
    }

    public static boolean hasCapability(Context context, int capabilityFlag) {
        // Computed only while capabilityFlags is 0. Once any bit is set, later calls go straight
        // to the test, so a permission or feature change after that is not picked up.
        if (capabilityFlags == 0) {
            boolean hasLocationA = false;
            boolean hasLocationB = false;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                hasLocationA = checkPermission(context, StringDecoder.d(14129));
                // Same SDK split as hasLocationPermission: on API 33 and later the second location
                // check is taken as passed.
                hasLocationB = true;
            } else {
                hasLocationA = checkPermission(context, StringDecoder.d(14130));
                hasLocationB = checkPermission(context, StringDecoder.d(14131));
            }
            boolean hasRecord = checkPermission(context, StringDecoder.d(14055));
            boolean hasCamera = checkPermission(context, StringDecoder.d(14057));

            PackageManager packageManager = context.getPackageManager();
            if (hasLocationA && hasLocationB) {
                // Here the storage bit depends on both location results, unlike collect, which
                // always sets it.
                capabilityFlags |= flagStorageSupport;
            }
            if (hasRecord && packageManager.hasSystemFeature(StringDecoder.d(11817))) {
                // Media, like camera below, needs both a permission and a system feature.
                capabilityFlags |= flagMediaSupport;
            }
            if (packageManager.hasSystemFeature(StringDecoder.d(42448))) {
                capabilityFlags |= flagWebSupport;
            }
            if (packageManager.hasSystemFeature(StringDecoder.d(11825))) {
                capabilityFlags |= flagSensorSupport;
            }
            if (packageManager.hasSystemFeature(StringDecoder.d(11824))) {
                capabilityFlags |= flagBluetoothSupport;
            }
            if (hasCamera && packageManager.hasSystemFeature(StringDecoder.d(11823))) {
                capabilityFlags |= flagCameraSupport;
            }
        }
        // Any overlapping bit counts. Example: capabilityFlags 12 (web 4 + sensor 8) tested with 8
        // gives 12 & 8 = 8, so true; tested with 2 it gives 0, so false.
        return (capabilityFlag & capabilityFlags) != 0;
    }
    public static boolean checkPermission(
            Context context, String permission) {
        return false;
    }
}
