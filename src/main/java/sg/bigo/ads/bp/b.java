package sg.bigo.ads.bp;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** b: a request whose body is a JSON object built for body k. */
public class b<T extends sg.bigo.ads.bn.b> extends c {
    /** The ad server's address: the setting sg.bigo.ads.host (a system property) or this machine. */
    public static final String HOST = System.getProperty("sg.bigo.ads.host", "http://127.0.0.1:18710");
    public static sg.bigo.ads.bn.g a = new sg.bigo.ads.bn.g(HOST + "/Ad/GetUniAd");
    public JSONObject b;
    public String c;
    public boolean e;
    public boolean f;
    public int g_2;
    public String h;
    public final int j;
    public final T k;
    public sg.bigo.ads.bg.e l_2;
    public final Context o;

    public b(int id, T body, Context context) {
        this.j = id;
        this.k = body;
        this.o = context;
    }

    /** Adds parameters to the JSON body. */
    public final void a(Map<String, Object> params) {
        if (b == null) b = new JSONObject();
        for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> e = it.next();
            try {
                b.putOpt(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public String j() {
        return c != null ? c : super.j();
    }

    @Override
    public final String g() {
        return k == null ? String.valueOf(j) : k.d();
    }

    @Override
    public final String i() {
        return b == null ? "" : b.toString();
    }
}
