/*
 * Holds report settings (two host strings, a port and several integer options) that the static
 * a(String) parses from a JSON string. A missing key takes the hosts and port from the
 * DomainConfig singleton and the other values from literals; b() starts at 30, the same as its
 * JSON fallback. The accessor letters cross: b(String) sets what c() returns, c(String) what d()
 * returns, and c(int) what e() returns.
 */
package com.mbridge.msdk.setting;

import com.StringDecoder;

import org.json.JSONObject;

public class d {
    private String f;
    private String g;
    private int i = 0;
    private int h;
    private int d_3 = 30;
    private int c = 0;
    private int e = 0;
    private int a = 1;
    private int b = 1;

    /**
     * Returns null if str cannot be parsed, since the constructor throws before reportSetting is
     * set. A later failure is printed and the partly filled object is returned.
     */
    public static d a(String str) {
        d reportSetting = null;
        try {
            JSONObject jSONObject = new JSONObject(str);
            reportSetting = new d();
            reportSetting.b(jSONObject.optString(StringDecoder.decode(57848), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().privacyHost));
            reportSetting.c(jSONObject.optString(StringDecoder.decode(57849), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().tcpRevenueHost));
            reportSetting.c(jSONObject.optInt(StringDecoder.decode(57850), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().monitorPort));
            reportSetting.d(jSONObject.optInt(StringDecoder.decode(185), 1));
            reportSetting.b(jSONObject.optInt(StringDecoder.decode(49709), 30));
            reportSetting.a(jSONObject.optInt(StringDecoder.decode(57851), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportSetting;
    }

    public int a() {
        return this.c;
    }

    public void a(int i) {
        this.c = i;
    }

    public int b() {
        return this.d_3;
    }

    public void b(int i) {
        this.d_3 = i;
    }

    public void b(String str) {
        this.f = str;
    }

    public String c() {
        return this.f;
    }

    public void c(String str) {
        this.g = str;
    }

    public void c(int i) {
        this.h = i;
    }

    public String d() {
        return this.g;
    }

    public void d(int i) {
        this.i = i;
    }

    public int e() {
        return this.h;
    }
}
