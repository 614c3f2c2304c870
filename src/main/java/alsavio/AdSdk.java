package alsavio;

import android.content.Context;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.StringUtil;
import com.yk.e.callBack.MainInitSdkCallback;
import com.yk.e.net.TaskThreadPool;
import com.yk.e.object.ErrMsgParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The SDK's client of its server (Constant.commonApi): the signed init and each slot's waterfall
 * request, whose answer AdRequestCallback parses for the slot's ConfigCallback; errors go to the
 * log.
 */
public class AdSdk {
    private static AdSdk instance;

    public Context context;
    public String appId = "";
    /** Key and secret of the signatures: the app id the SDK was started with. */
    public String signKey = "";
    public String secret = "";
    public static String signSuffix = "";
    public boolean initialized;

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    /** Signs and posts the init; MainInitSdkCallback hears the server's answer. */
    public void init(Context context, String appId, MainInitSdkCallback callback) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.signKey = appId;
        this.secret = appId;
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("package", context.getPackageName());
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        new InitTaskCallback(this, Constant.commonApi + "init", this.context, false, callback).onResponse(body);
    }

    /**
     * Asks the server for one slot's waterfall. The answer (or its failure) reaches the callback
     * through AdRequestCallback, which also caches it under cacheKey.
     */
    public void loadAd(Context context, int slotId, String placementId, String cacheKey, int maxRetries,
                       String extraInfo, ConfigCallback callback) {
        if (this.context == null) this.context = context.getApplicationContext();
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("type", slotId);
            body.put("posId", placementId);
            body.put(StringDecoder.d(6215), StringUtil.encryptToMD5(signKey + joinParams(body) + signSuffix));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        AdRequestCallback answer = new AdRequestCallback(this, context, new ErrMsgParams(), false, callback,
                cacheKey, slotId, placementId, maxRetries, extraInfo);
        TaskThreadPool.connect(Constant.commonApi + "ad", body, answer);
    }

    /** An error of a request, written to the log. */
    public void reportError(Context context, String cacheKey, String platform, String message, String code,
                            String extra, Object unused) {
        AdLog.w(cacheKey + StringDecoder.d(823) + platform + StringDecoder.d(823) + message);
    }

    /** The body's keys in order, each key=value, joined by '&': what a signature covers. */
    public static String joinParams(JSONObject body) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = body.keys();
        while (it.hasNext()) keys.add(it.next());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(body.opt(k));
        }
        return sb.toString();
    }

    public static String buildSignPayload(JSONObject body) {
        return joinParams(body);
    }
}
