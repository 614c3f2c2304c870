package sg.bigo.ads.cn;

import java.util.HashMap;
import java.util.Map;

/** a_2: the parameters of a load event: slot, ad type, the load's start, the ad and its sequence. */
public class a_2 {
    public static Map<String, Object> a(String event, sg.bigo.ads.adinfo.n setting, sg.bigo.ads.api.b info, sg.bigo.ads.api.core.b ad, Integer sequence) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        if (setting != null) params.put("slot", setting.l());
        if (info != null) {
            params.put("adtype", info.c());
            params.put("start", info.g.k);
        }
        if (ad != null) params.put("ad", ad.b());
        if (sequence != null) params.put("seq", sequence);
        return params;
    }
}
