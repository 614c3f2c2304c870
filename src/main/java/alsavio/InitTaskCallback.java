/*
 * Receives the init request body as the first argument, signs it, and sends it to the stored URL
 * with an InitResponseHandler wrapping this object. Failures while signing or sending are logged
 * and, unless silent is set, reported to the init callback as INIT_FAILED.
 */
package alsavio;

import android.content.Context;

import com.StringDecoder;
import com.yk.e.callBack.MainInitSdkCallback;
import com.yk.e.net.TaskThreadPool;
import com.yk.e.object.AdSdkStateCode;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.StringUtil;

import org.json.JSONObject;

public final class InitTaskCallback implements SdkInitCallback {
    public final AdSdk sdk;
    public final String url;
    public final Context context;
    public final boolean silent;
    public final MainInitSdkCallback callback;

    public InitTaskCallback(AdSdk adSdk, String apiUrl, Context context, boolean isSilent, MainInitSdkCallback sdkCallback) {
        this.sdk = adSdk;
        this.url = apiUrl;
        this.context = context;
        this.silent = isSilent;
        this.callback = sdkCallback;
    }

    @Override
    public void onResponse(Object... args) {
        // The cast sits outside the try, so an argument of another type throws to the caller
        // instead of reaching the failure callback.
        JSONObject jsonObject = (JSONObject) args[0];
        try {
            // The signature is the MD5 of signKey, then the parameters joined by AdSdk.joinParams,
            // then AdSdk.signSuffix. It is computed from the body before the signature field is
            // put into it.
            jsonObject.put(StringDecoder.d(6215), StringUtil.encryptToMD5(this.sdk.signKey + AdSdk.joinParams(jsonObject) + AdSdk.signSuffix));
            TaskThreadPool.connect(this.url, jsonObject, new InitResponseHandler(this));
        } catch (Exception e) {
            String msg = StringDecoder.d(51821) + e.getMessage();
            AdLog.ad(msg);
            AdLog.e(msg, e);
            if (this.callback != null && !this.silent) {
                this.callback.onInitFailed(AdSdkStateCode.INIT_FAILED, StringDecoder.d(51822) + e.getMessage());
            }
        }
    }
}
