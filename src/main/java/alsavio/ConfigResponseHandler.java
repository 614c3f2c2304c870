/*
 * Network callback for a config request. A response equal to a decoded marker starts a new API
 * request through AdConfigStore. Any other non-empty response saves the common API URL locally and
 * is passed to the ConfigListener. An empty response does nothing.
 */
package alsavio;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.yk.e.net.NetRequest;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.LocalSaveUtil;

public final class ConfigResponseHandler implements NetRequest.NetCallBack {
    public final AdSdk sdk;
    public final ConfigListener callback;
    public final ConfigCallback listener;

    public ConfigResponseHandler(AdSdk adSdk, ConfigListener configCallback, ConfigCallback configListener) {
        this.sdk = adSdk;
        this.callback = configCallback;
        this.listener = configListener;
    }

    @Override
    public void execute(String response) {
        // An empty body falls through both branches silently; only the marker value triggers the
        // new request, which receives this handler wrapped in a ConfigLoadCallback.
        if(TextUtils.isEmpty(response) || StringDecoder.d(18530).equals(response)){
            if(StringDecoder.d(18530).equals(response)){
                AdConfigStore.getInstance(sdk.context).requestApi(new ConfigLoadCallback(this));
                return;
            }
        } else {
            AdConfigStore tempApiManager = AdConfigStore.getInstance(sdk.context);
            Context context = sdk.context;
            String url = Constant.commonApi;
            AdLog.d(tempApiManager.tag, StringDecoder.d(18531) + url);
            // The saved value is Constant.commonApi under the store's apiKey, not anything taken
            // from the response.
            LocalSaveUtil.put(context, tempApiManager.apiKey, url);
            if (this.callback != null) {
                this.callback.onConfigLoaded(response);
            }
        }
    }
}
