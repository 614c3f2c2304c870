/*
 * Holds a large set of integer, long, string and list settings, and M() writes them out as a JSON
 * object under decoded keys. The static a(JSONObject) reads the other way but does not fill a c:
 * it creates an l and passes it each JSON value, or a default when the key is absent. Field
 * letters rarely match accessor letters; for example, e(int) sets h while g() returns h. Trace
 * each setter to its field and getter before changing a key mapping. a(String) also writes into
 * the shared map in BaseController.
 */
package com.mbridge.msdk.setting;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringCipher;

public class c {
    private String A;
    private int f;
    private int n;
    private int r;
    private int t;
    private List<Integer> b;
    private List<Integer> c_3;
    private int I;
    private int g;
    private int j = 0;
    private long p;
    private int D;
    private long l;
    private long k;
    private String K;
    private int e;
    private int i;
    private int N;
    /**
     * w, x, y, B, F, G, H, J and v start at non-zero values, and C, L, M and a start as empty
     * strings. The getters return these values until a setter runs; on a fresh object, u() returns
     * 10 and v() returns 60.
     */
    private int w = 1;
    private long q;
    private int E;
    private String s;
    private String z;
    private int h;
    private int m;
    private int x = 10;
    private int y = 60;
    private int B = 1;
    private int u;
    private int o;
    private String C = "";
    private int F = 100;
    private int G = 60;
    private int H = 5000;
    private int d;
    private int J = 1;
    private int v = 30;
    private String L = "";
    private String M = "";
    private String a = "";

    /**
     * Returns null only when jSONObject is null. Any exception during filling is printed and the l
     * built so far is returned, so the setters after the failing key are never called.
     */
    public static l a(JSONObject jSONObject) {
        l settingConfig3 = null;
        if (jSONObject != null) {
            try {
                settingConfig3 = new l();
                settingConfig3.e(jSONObject.optString(StringDecoder.decode(6429)));
                settingConfig3.a(jSONObject.optString(StringDecoder.decode(49879)));
                settingConfig3.f(jSONObject.optString(StringDecoder.decode(2982)));
                // Copies the array element by element. optInt turns an element that is not a
                // number into 0, so [5, "x"] becomes [5, 0]. An absent or empty array leaves the
                // list unset rather than setting an empty list.
                JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(57820));
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        arrayList.add(Integer.valueOf(optJSONArray.optInt(i)));
                    }
                    settingConfig3.a(arrayList);
                }
                // Same copy as above for the second list; in c, b(List) stores such a list in c_3
                // and c() returns it.
                JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(57821));
                if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                    ArrayList arrayList2 = new ArrayList();
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        arrayList2.add(Integer.valueOf(optJSONArray2.optInt(i2)));
                    }
                    settingConfig3.b(arrayList2);
                }
                // Keys read with optInt or optLong and no explicit default yield 0 when absent.
                // The others pass the literal fallback shown, such as 5000, 3600 or 86400.
                settingConfig3.x(jSONObject.optInt(StringDecoder.decode(57822)));
                settingConfig3.c(jSONObject.optInt(StringDecoder.decode(57823)));
                settingConfig3.b(jSONObject.optInt(StringDecoder.decode(57824)));
                settingConfig3.z(jSONObject.optInt(StringDecoder.decode(57338)));
                settingConfig3.o(jSONObject.optInt(StringDecoder.decode(57825), 1));
                settingConfig3.w(jSONObject.optInt(StringDecoder.decode(57826), 5000));
                settingConfig3.c(jSONObject.optLong(StringDecoder.decode(49851)));
                settingConfig3.r(jSONObject.optInt(StringDecoder.decode(7287)));
                // Long-valued keys go through optLong, so a JSON value of 3600.9 becomes 3600 and
                // a numeric string such as "300" is converted to a number.
                settingConfig3.d(jSONObject.optLong(StringDecoder.decode(57827), 3600));
                settingConfig3.d(jSONObject.optInt(StringDecoder.decode(57828), 0));
                settingConfig3.k(jSONObject.optInt(StringDecoder.decode(57829), 2));
                settingConfig3.c(jSONObject.optString(StringDecoder.decode(57830)));
                settingConfig3.f(jSONObject.optInt(StringDecoder.decode(43466)));
                settingConfig3.b(jSONObject.optLong(StringDecoder.decode(57831), 86400));
                settingConfig3.a(jSONObject.optLong(StringDecoder.decode(57832), 300));
                settingConfig3.u(jSONObject.optInt(StringDecoder.decode(31829), 100));
                settingConfig3.g(jSONObject.optInt(StringDecoder.decode(57833), 0));
                settingConfig3.i(jSONObject.optInt(StringDecoder.decode(1290), 1));
                settingConfig3.m(jSONObject.optInt(StringDecoder.decode(57834), 0));
                settingConfig3.l(jSONObject.optInt(StringDecoder.decode(35702), 1));
                settingConfig3.b(jSONObject.optString(StringDecoder.decode(57835), ""));
                settingConfig3.t(jSONObject.optInt(StringDecoder.decode(57836), -1));
                settingConfig3.s(jSONObject.optInt(StringDecoder.decode(57837), 0));
                settingConfig3.h(jSONObject.optInt(StringDecoder.decode(57838), 0));
                settingConfig3.n(jSONObject.optInt(StringDecoder.decode(57839), 30));
                settingConfig3.v(jSONObject.optInt(StringDecoder.decode(57840), 60));
                settingConfig3.e(jSONObject.optInt(StringDecoder.decode(57841), 0));
                int optInt = jSONObject.optInt(StringDecoder.decode(57842), 1);
                // only 1 and 2 are accepted, anything else falls back to 1
                if (optInt > 2 || optInt <= 0) {
                    optInt = 1;
                }
                settingConfig3.y(optInt);
                settingConfig3.d(jSONObject.optString(StringDecoder.decode(28712), ""));
                settingConfig3.p(jSONObject.optInt(StringDecoder.decode(57843), 10));
                settingConfig3.q(jSONObject.optInt(StringDecoder.decode(57844), 60));
                settingConfig3.g(jSONObject.optString(StringDecoder.decode(49923), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settingConfig3;
    }

    public int A() {
        return this.D;
    }

    public int B() {
        return this.E;
    }

    public int C() {
        return this.F;
    }

    public int D() {
        return this.G;
    }

    public int E() {
        return this.H;
    }

    public int F() {
        return this.I;
    }

    public int G() {
        return this.J;
    }

    public String H() {
        return this.K;
    }

    public String I() {
        return this.L;
    }

    public String J() {
        return this.M;
    }

    public int K() {
        return this.N;
    }

    public int L() {
        return this.g;
    }

    /**
     * Builds a fresh JSONObject from the getters on each call. Under org.json, putting a null
     * value removes the key, so a string setting that was never set, such as x() before c(String),
     * is left out rather than written as null. If a put throws, the trace is printed and the
     * object filled so far is returned.
     */
    public JSONObject M() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Each id list is written only when non-empty, matching a(JSONObject), which ignores
            // empty arrays. An empty list and a missing list therefore produce the same JSON.
            List<Integer> excludedIds = b();
            if (excludedIds != null && excludedIds.size() > 0) {
                int size = excludedIds.size();
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    jSONArray.put(excludedIds.get(i));
                }
                jSONObject.put(StringDecoder.decode(57820), jSONArray);
            }
            List<Integer> includedIds = c();
            if (includedIds != null && includedIds.size() > 0) {
                int size2 = includedIds.size();
                JSONArray jSONArray2 = new JSONArray();
                for (int i2 = 0; i2 < size2; i2++) {
                    jSONArray2.put(includedIds.get(i2));
                }
                jSONObject.put(StringDecoder.decode(57821), jSONArray2);
            }
            // Every key written here except 2970 and 57845 is also read by a(JSONObject). In c,
            // the setter of that name fills the field this getter returns: for example, 7287 goes
            // to r(int), which sets B, and y() returns B.
            jSONObject.put(StringDecoder.decode(57822), F());
            jSONObject.put(StringDecoder.decode(57823), f());
            jSONObject.put(StringDecoder.decode(57824), e());
            jSONObject.put(StringDecoder.decode(57338), K());
            jSONObject.put(StringDecoder.decode(49851), o());
            jSONObject.put(StringDecoder.decode(7287), y());
            jSONObject.put(StringDecoder.decode(57827), p());
            jSONObject.put(StringDecoder.decode(57828), L());
            jSONObject.put(StringDecoder.decode(57829), q());
            jSONObject.put(StringDecoder.decode(57830), x());
            jSONObject.put(StringDecoder.decode(43466), h());
            jSONObject.put(StringDecoder.decode(57831), k());
            jSONObject.put(StringDecoder.decode(57832), j());
            jSONObject.put(StringDecoder.decode(31829), C());
            jSONObject.put(StringDecoder.decode(1290), m());
            jSONObject.put(StringDecoder.decode(57834), s());
            jSONObject.put(StringDecoder.decode(35702), r());
            jSONObject.put(StringDecoder.decode(57835), w());
            jSONObject.put(StringDecoder.decode(57836), B());
            jSONObject.put(StringDecoder.decode(57837), A());
            jSONObject.put(StringDecoder.decode(57838), l());
            jSONObject.put(StringDecoder.decode(57841), g());
            jSONObject.put(StringDecoder.decode(57840), D());
            jSONObject.put(StringDecoder.decode(2970), n());
            jSONObject.put(StringDecoder.decode(57845), d());
            jSONObject.put(StringDecoder.decode(57842), G());
            jSONObject.put(StringDecoder.decode(6429), H());
            jSONObject.put(StringDecoder.decode(28712), z());
            jSONObject.put(StringDecoder.decode(57843), u());
            jSONObject.put(StringDecoder.decode(57844), v());
            jSONObject.put(StringDecoder.decode(49923), J());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public String a() {
        return this.a;
    }

    /**
     * Sets d, which d() returns and M() writes.
     */
    public void a(int d) {
        this.d = d;
    }

    public void a(long k) {
        this.k = k;
    }

    /**
     * Also stores the value in the shared map BaseController.sharedMap under the current K. Set K through e(String)
     * first. A later change to K does not move the map entry.
     */
    public void a(String a) {
        this.a = a;
        com.mbridge.msdk.foundation.controller.BaseController.sharedMap.put(K, a);
    }

    public void a(List<Integer> b) {
        this.b = b;
    }

    public List<Integer> b() {
        return b;
    }

    public void b(int e) {
        this.e = e;
    }

    public void b(long l) {
        this.l = l;
    }

    public void b(String z) {
        this.z = z;
    }

    public void b(List<Integer> list) {
        this.c_3 = list;
    }

    public List<Integer> c() {
        return c_3;
    }

    public void c(int f) {
        this.f = f;
    }

    /**
     * c(long) sets p, which o() returns; the int and long overloads of c write different fields, f
     * and p.
     */
    public void c(long p) {
        this.p = p;
    }

    public void c(String s) {
        this.A = s;
    }

    public int d() {
        return this.d;
    }

    /**
     * d(int) fills g, which L() returns; d() instead returns d, which a(int) sets.
     */
    public void d(int g) {
        this.g = g;
    }

    public void d(long q) {
        this.q = q;
    }

    public void d(String s) {
        this.C = s;
    }

    public int e() {
        return e;
    }

    /**
     * e(int) fills h, which g() returns; e() returns e, which b(int) sets.
     */
    public void e(int h) {
        this.h = h;
    }

    public void e(String s) {
        this.K = s;
    }

    public int f() {
        return f;
    }

    public void f(int i) {
        this.i = i;
    }

    public void f(String s) {
        this.L = s;
    }

    public int g() {
        return h;
    }

    public void g(int j) {
        this.j = j;
    }

    public void g(String s) {
        this.M = s;
    }

    public int h() {
        return i;
    }

    public void h(int m) {
        this.m = m;
    }

    public int i() {
        return j;
    }

    public void i(int n) {
        this.n = n;
    }

    public long j() {
        return k;
    }

    public void j(int o) {
        this.o = o;
    }

    public long k() {
        return l;
    }

    public void k(int r) {
        this.r = r;
    }

    public int l() {
        return m;
    }

    public void l(int t) {
        this.t = t;
    }

    public int m() {
        return n;
    }

    public void m(int u) {
        this.u = u;
    }

    public int n() {
        return o;
    }

    public void n(int v) {
        this.v = v;
    }

    public long o() {
        return p;
    }

    public void o(int w) {
        this.w = w;
    }

    public long p() {
        return q;
    }

    public void p(int x) {
        this.x = x;
    }

    public int q() {
        return r;
    }

    public void q(int y) {
        this.y = y;
    }

    public int r() {
        return t;
    }

    /**
     * r(int) fills B, which y() returns; r() returns t, which l(int) sets.
     */
    public void r(int i) {
        this.B = i;
    }

    public int s() {
        return u;
    }

    public void s(int i) {
        this.D = i;
    }

    public int t() {
        return w;
    }

    public void t(int i) {
        this.E = i;
    }

    public int u() {
        return x;
    }

    public void u(int i) {
        this.F = i;
    }

    public int v() {
        return y;
    }

    public void v(int i) {
        this.G = i;
    }

    public String w() {
        return z;
    }

    public void w(int i) {
        this.H = i;
    }

    public String x() {
        return A;
    }

    public void x(int i) {
        this.I = i;
    }

    public int y() {
        return B;
    }

    public void y(int i) {
        this.J = i;
    }

    public String z() {
        return C;
    }

    public void z(int i) {
        this.N = i;
    }

    @Override
    public String toString() {
        String str = "";
        if (this.b != null && this.b.size() > 0) {
            for (Integer num : this.b) {
                str = str + num + StringDecoder.decode(587);
            }
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode(57846));
        sb.append(y());
        sb.append(StringDecoder.decode(24245));
        sb.append(this.K);
        sb.append(StringDecoder.decode(57847));
        return StringCipher.concat(sb, this.s, str);
    }
}
