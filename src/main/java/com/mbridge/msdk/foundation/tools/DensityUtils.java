package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.mbridge.msdk.foundation.controller.SdkController;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Screen facts of the SDK's context, and the keyed text transform the config expressions use. */
public class DensityUtils {
    /** The screen's width and height in pixels and its density; empty without a context. */
    public static Map<String, Object> getScreenInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        Context context = SdkController.getInstance().getContext();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
        }
        return info;
    }

    /** The text's bytes XOR-ed with the key's, as Base64; an empty key leaves the text as Base64 only. */
    public static String transform(String text, String key) {
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /** Undoes transform with the same key; text that is not Base64 gives "". */
    public static String convert(String text, String key) {
        try {
            return new String(xor(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = k.length == 0 ? data[i] : (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}
