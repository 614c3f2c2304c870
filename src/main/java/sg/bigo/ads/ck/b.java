package sg.bigo.ads.ck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** b: the request for the ads of one load: sends the slot and ad type, hands the ads or the failure to the queue. */
public class b extends a_2<b.a_4> implements i {
    final sg.bigo.ads.cf.e k;
    final sg.bigo.ads.api.b l;
    final sg.bigo.ads.adinfo.n m;
    final sg.bigo.ads.cb.e n;

    public b(sg.bigo.ads.cf.e sdkConfig, sg.bigo.ads.request2.PreloadRecord record, sg.bigo.ads.cc.b configLoader,
             sg.bigo.ads.api.b info, sg.bigo.ads.adinfo.n setting, sg.bigo.ads.cb.e listener) {
        super(record, configLoader);
        this.k = sdkConfig;
        this.l = info;
        this.m = setting;
        this.n = listener;
    }

    @Override
    public final sg.bigo.ads.api.b k() {
        return l;
    }

    @Override
    public final sg.bigo.ads.adinfo.n l() {
        return m;
    }

    @Override
    public void a(int code, int subCode, String message) {
        n.a(a(), code, subCode, message, m);
    }

    /** The answer's data holds the ads as a JSON array; none is a failure (1001). */
    @Override
    public void a(String data, Map<String, Object> extras) {
        List<sg.bigo.ads.api.core.b> ads = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            for (int index = 0; index < array.length(); index++) {
                JSONObject item = array.optJSONObject(index);
                if (item != null) ads.add(new sg.bigo.ads.api.core.b(item));
            }
        } catch (JSONException e) {
            n.a(a(), 1005, 1005, e.getMessage(), m);
            return;
        }
        if (ads.isEmpty()) {
            n.a(a(), 1001, 1001, "no fill", m);
            return;
        }
        n.a(a(), l, ads.toArray(new sg.bigo.ads.api.core.b[0]));
    }

    /** The slot and ad type go into the body. */
    @Override
    public void a(a_2.b listener) {
        listener.a("slot", l.d());
        listener.a("adtype", l.c());
    }

    @Override
    public sg.bigo.ads.bg.e c() {
        return null;
    }

    @Override
    public a_4 f() {
        return new a_4(l);
    }

    @Override
    public void i() {
    }

    @Override
    public boolean j() {
        return false;
    }

    /** The body of the request: it speaks for the slot. */
    public static final class a_4 extends sg.bigo.ads.bn.b {
        final sg.bigo.ads.api.b a;

        a_4(sg.bigo.ads.api.b info) {
            this.a = info;
        }

        @Override
        public String d() {
            return a.d();
        }

        @Override
        public boolean e() {
            return true;
        }

        @Override
        public sg.bigo.ads.parcel.AppInfo g() {
            return null;
        }
    }
}
