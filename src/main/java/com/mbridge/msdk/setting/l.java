/*
 * Factory methods that build instances of l (a subclass of c) with fixed preset values for a
 * placement ID, plus a parser that builds one from JSON text. h() and j() catch exceptions and log
 * them only in DEBUG builds, returning whatever was set before the failure; i() has no catch, so
 * its exceptions reach the caller.
 */
package com.mbridge.msdk.setting;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;

import org.json.JSONObject;

public class l extends c {
    public static l N() {
        return new l();
    }

    /**
     * Sets the placement ID and five presets; on an exception the partly filled object is still
     * returned.
     */
    public static l h(String placementId) {
        l config = new l();

        try {
            config.e(placementId);
            config.r(1);
            config.x(1);
            config.z(5);
            config.b(1);
            config.c(1);
        } catch (Exception exception) {
            if (MBridgeConstans.DEBUG) {
                String message = exception.getMessage();
                LogUtil2.e(StringDecoder.decode(57860), message);
            }
        }

        return config;
    }

    /**
     * Largest preset set; the first list holds 1 and the second holds 8 twice.
     */
    public static l i(String placementId) {
        l config = new l();

        ArrayList<Integer> excludedIds = new ArrayList<>();
        excludedIds.add(1);
        ArrayList<Integer> includedIds = new ArrayList<>();
        includedIds.add(8);
        includedIds.add(8);

        config.r(1);
        config.e(placementId);
        config.a(excludedIds);
        config.b(includedIds);
        config.x(1);
        config.b(-2);
        config.c(-2);
        config.z(5);
        config.d(3600L);
        config.k(2);
        config.d(1);
        config.u(100);
        config.g(0);
        config.i(1);
        config.m(0);
        config.v(60);
        config.p(10);
        config.q(60);

        return config;
    }

    /**
     * Same pattern as i() with fewer fields, 30 as the only entry of the second list and 3 passed
     * to d(int).
     */
    public static l j(String placementId) {
        l config = new l();

        try {
            ArrayList<Integer> excludedIds = new ArrayList<>();
            excludedIds.add(1);
            config.a(excludedIds);

            ArrayList<Integer> includedIds = new ArrayList<>();
            includedIds.add(30);
            config.b(includedIds);

            config.e(placementId);
            config.r(1);
            config.x(1);
            config.b(-2);
            config.c(-2);
            config.z(5);
            config.d(3600L);
            config.k(2);
            config.d(3);
        } catch (Exception exception) {
            if (MBridgeConstans.DEBUG) {
                String message = exception.getMessage();
                LogUtil2.e(StringDecoder.decode(57860), message);
            }
        }

        return config;
    }

    /**
     * Starts from the bare N() instance and sets only d(0).
     */
    public static l k(String placementId) {
        l config = N();
        config.d(0);
        return config;
    }

    /**
     * Returns null for empty input or when parsing or the conversion through c.a fails; the
     * failure is logged only in DEBUG builds.
     */
    public static l l(String json) {
        l config = null;

        if (TextUtils.isEmpty(json)) {
            return config;
        }

        try {
            config = c.a(new JSONObject(json));
        } catch (Exception exception) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(
                        StringDecoder.decode(57860),
                        StringDecoder.decode(57852),
                        exception
                );
            }
        }

        return config;
    }
}
