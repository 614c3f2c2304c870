package sg.bigo.ads.cn;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** b: the event sender the init job sets up; its events go to the part's report manager. */
public class b {
    private static final b i = new b();
    public sg.bigo.ads.cp.a_2 a;
    public final AtomicBoolean b = new AtomicBoolean(false);
    public sg.bigo.ads.cache2.j c;
    public sg.bigo.ads.co.a_2 d;
    public Context e;
    public sg.bigo.ads.ch.b f;
    public sg.bigo.ads.ch.d g;
    public sg.bigo.ads.request2.PreloadRecord h;

    public static b a() {
        return i;
    }

    public void a(String event, Map<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        values.put("event", event);
        sg.bigo.ads.report.AdEventReporter.reportRaw(values);
    }
}
