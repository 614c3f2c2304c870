/*
 * When a response arrives, adds the ad unit list to the JSON result and signs it with an MD5 of
 * the secret, the signing payload and a fixed suffix. It then posts the result to the url through
 * TaskThreadPool with a ConnectCallback. Any exception inside the try is logged and reported to
 * the callback with code -1.
 */
package alsavio;

import alsavio.SdkInitCallback;

import android.content.Context;

import com.StringDecoder;
import com.yk.e.inf.IComCallback;
import com.yk.e.net.TaskThreadPool;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SignedPostCallback implements SdkInitCallback {
    public final AdSdk requestSigner;
    public final JSONArray adUnits;
    public final String url;
    public final Context context;
    public final IComCallback callback;

    public SignedPostCallback(
            AdSdk signer,
            JSONArray adUnits,
            String url,
            Context ctx,
            IComCallback cb
    ) {
        this.requestSigner = signer;
        this.adUnits = adUnits;
        this.url = url;
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public final void onResponse(Object... args) {
        // The cast sits outside the try, so a non-JSONObject first argument throws here instead of
        // reaching callback.onFailed.
        JSONObject resultObj = (JSONObject) args[0];
        try {
            // adUnits is put into resultObj before the payload is built, so buildSignPayload sees
            // the list when the hash is computed.
            resultObj.put(StringDecoder.decode(90141), adUnits.toString());

            String secret = requestSigner.secret;

            String plain = "";
            plain = plain + secret + AdSdk.buildSignPayload(resultObj) + AdSdk.signSuffix;
            String hash = StringUtil.encryptToMD5(plain);
            resultObj.put(StringDecoder.decode(6215), hash);

            TaskThreadPool.connect(url, resultObj, new ConnectCallback(this));

        } catch (Exception e) {
            String msg = "";
            msg = msg + StringDecoder.decode(90142) + e.getMessage();

            AdLog.ad(msg);
            AdLog.e(msg, e);

            callback.onFailed(-1, msg);
        }
    }
}
