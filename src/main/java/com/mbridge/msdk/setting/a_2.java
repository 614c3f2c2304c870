/*
 * Holds connection settings (two host strings, a port and five integer options) that the static
 * a(String) parses from a JSON string. A missing key takes the hosts and port from the
 * DomainConfig singleton and the integer options from literals. The setter and getter letters do
 * not match: b(String) pairs with e(), c(String) with f(), e(int) with g() and f(int) with h().
 * Check which field a method touches before editing it.
 */
package com.mbridge.msdk.setting;

import com.StringDecoder;

import org.json.JSONObject;

public class a_2 {
    private String e;
    private String f;
    private int g;
    private int h = 0;
    private int a = 1;
    private int b = 0;
    private int c = 0;
    private int d_3 = 0;

    /**
     * Returns null when str cannot be parsed, because the JSONObject constructor throws before
     * endpoint is assigned. An exception after that point is printed and the partly filled object
     * is still returned.
     */
    public static a_2 a(String str) {
        a_2 endpoint = null;
        try {
            JSONObject jSONObject = new JSONObject(str);
            endpoint = new a_2();
            endpoint.b(jSONObject.optString(StringDecoder.decode(57815), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().settingHost));
            endpoint.c(jSONObject.optString(StringDecoder.decode(57816), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().tcpSettingHost));
            endpoint.e(jSONObject.optInt(StringDecoder.decode(57817), com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().settingPort));
            endpoint.f(jSONObject.optInt(StringDecoder.decode(185), 0));
            endpoint.a(jSONObject.optInt(StringDecoder.decode(57818), 1));
            endpoint.c(jSONObject.optInt(StringDecoder.decode(644), 0));
            endpoint.b(jSONObject.optInt(StringDecoder.decode(36113), 0));
            endpoint.d(jSONObject.optInt(StringDecoder.decode(57819), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endpoint;
    }

    public int a() {
        return this.a;
    }

    // values below 1 are raised to 1
    public void a(int i) {
        this.a = i < 1 ? 1 : i;
    }

    public int b() {
        return this.b;
    }

    public void b(int i) {
        this.b = i;
    }

    public void b(String str) {
        this.e = str;
    }

    public int c() {
        return this.c;
    }

    public void c(int i) {
        this.c = i;
    }

    public void c(String str) {
        this.f = str;
    }

    public int d() {
        return this.d_3;
    }

    public void d(int i) {
        this.d_3 = i;
    }

    public String e() {
        return this.e;
    }

    public void e(int i) {
        this.g = i;
    }

    public String f() {
        return this.f;
    }

    public void f(int i) {
        this.h = i;
    }

    public int g() {
        return this.g;
    }

    public int h() {
        return this.h;
    }
}
