package sg.bigo.ads.ck;

import org.json.JSONException;
import org.json.JSONObject;

/** a_2$3: puts the fields a request adds into its JSON body. */
public final class a_2$3 implements a_2.b {
    final a_2 a;
    final JSONObject b;

    public a_2$3(a_2 request, JSONObject json) {
        this.a = request;
        this.b = json;
    }

    @Override
    public void a(String key, Object value) {
        try {
            b.putOpt(key, value);
        } catch (JSONException ignored) {
        }
    }
}
