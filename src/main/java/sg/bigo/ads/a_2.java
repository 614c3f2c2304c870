package sg.bigo.ads;

import android.content.Context;

import org.json.JSONObject;

/** a_2: the SDK's state: the app key, the device snapshot taken at init (and when), kept in the SDK's preferences. */
public class a_2 {
    public static long a;
    public String b;
    public JSONObject c;

    /** Keeps the snapshot in the SDK's preferences. */
    public void c(Context context) {
        if (c != null) context.getSharedPreferences("bigo_ads_sdk", Context.MODE_PRIVATE).edit().putString("snapshot", c.toString()).apply();
    }
}
