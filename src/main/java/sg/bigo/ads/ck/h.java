package sg.bigo.ads.ck;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h: the config request: it is sent even while requests are held back, and its answer gives the
 * slot settings (id, ad type, on or off) that the load queue serves.
 */
public class h extends a_2<h.a_4> {
    /** Where the config comes from: the ad server's host, config path. */
    public static final sg.bigo.ads.bn.g k = new sg.bigo.ads.bn.g(sg.bigo.ads.bp.b.HOST + "/Ad/GetConfig");
    final sg.bigo.ads.config2.i l;

    public h(sg.bigo.ads.an.g config, sg.bigo.ads.cc.b listener, sg.bigo.ads.config2.i settings) {
        super(config, listener);
        this.l = settings;
    }

    @Override
    public void a(int code, int subCode, String message) {
        sg.bigo.ads.bm.a_2.a(0, "config", code + "/" + subCode + ": " + message);
        c_3.d();
    }

    /** The data is {"slots": [{"id", "adtype", "enabled", "cache"}...]}. */
    @Override
    public void a(String data, Map<String, Object> extras) {
        try {
            JSONArray slots = new JSONObject(data).optJSONArray("slots");
            for (int index = 0; slots != null && index < slots.length(); index++) {
                JSONObject slot = slots.getJSONObject(index);
                sg.bigo.ads.config2.n setting = new sg.bigo.ads.config2.n(slot.getString("id"), slot.getInt("adtype"));
                setting.d = slot.optBoolean("enabled", true);
                setting.e = slot.optBoolean("cache", false);
                l.a(setting);
            }
            c_3.c();
        } catch (JSONException e) {
            a(1005, 1005, e.getMessage());
            return;
        }
    }

    @Override
    public void a(a_2.b listener) {
    }

    @Override
    public sg.bigo.ads.bg.e c() {
        return null;
    }

    @Override
    public sg.bigo.ads.bn.g d() {
        return k;
    }

    @Override
    public a_4 f() {
        return new a_4();
    }

    /** The config request does not ask for the config again. */
    @Override
    public boolean h() {
        return false;
    }

    @Override
    public void i() {
    }

    @Override
    public boolean j() {
        return false;
    }

    /** The config request's body: it speaks for no slot. */
    public static final class a_4 extends sg.bigo.ads.bn.b {
        @Override
        public String d() {
            return "config";
        }

        @Override
        public boolean e() {
            return false;
        }

        @Override
        public sg.bigo.ads.parcel.AppInfo g() {
            return null;
        }
    }
}
