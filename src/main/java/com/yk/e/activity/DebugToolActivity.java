/*
 * Shows the app's and SDK's configuration values and four test items that come from a network
 * request. onCreate looks up the layout and its views by resource name at run time, starts
 * AdStateManager, and posts an async request to one of two Base64-encoded URLs, picked by a prefix
 * of the metadata value. MrecReqCallback receives this activity. bindItemViews later reads itemMap
 * under the keys "13", "16", "14" and "11" to fill the item text and attach click listeners.
 * onDestroy releases AdStateManager and clears its instance field.
 */
package com.yk.e.activity;

import cache.MrecLoadCallback;
import cache.MrecReqCallback;
import cache.LayoutClickListenerA;
import cache.InterstitialLoader;
import cache.LayoutClickListenerC;
import cache.LayoutClickListenerB;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.AppUtil;
import com.yk.ads.util.Base64Utils;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.UsLocalSaveHelper;

import alsavio.AdStateManager;
import alsavio.JsonHttpClient;
import alsavio.AdUtils;
import alsavio.SplashLoadClickListener;
import alsavio.SplashCloseClickListener;
import alsavio.SplashIconClickListener;
import alsavio.SplashScreen;

import java.util.HashMap;
import java.util.Locale;

public class DebugToolActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and null until then, so showToast and the item listeners work only
     * after onCreate has run.
     */
    public DebugToolActivity activityRef;

    public TextView textPackageName;
    public TextView textAppVersionName;
    public TextView textAppVersionCode;
    public TextView textChannel;
    public TextView textMetaValue;
    public TextView textSdkType;
    public TextView textFilteredMetaValue;
    public TextView textItem13;
    public TextView textItem16;
    public TextView textItem14;
    public TextView textItem11;
    public ImageView imageAppStatus;

    public FrameLayout layoutFrame;
    public LinearLayout layoutSection16;
    public LinearLayout layoutSection13;
    public LinearLayout layoutSection14;
    public LinearLayout layoutSection11;

    public ImageView iconItem13;
    public ImageView iconItem16;
    public ImageView iconItem14;
    public ImageView iconItem11;

    public RelativeLayout layoutRelativeA;
    public RelativeLayout layoutRelativeC;
    public RelativeLayout layoutRelativeB;

    /**
     * Holds the value from AdUtils.getMetaDataInt, the same value shown in textChannel. It is sent
     * as the first request parameter, and its prefix picks the request URL.
     */
    public String deviceId = "";
    public static final int DEBUG_FLAG_NONE = 0;
    /**
     * A raw map keyed by item numbers written as decimal strings, such as "13". Readers cast each
     * value to MrecLoadCallback, so any other value type throws ClassCastException.
     */
    public final HashMap itemMap = new HashMap<>();

    /**
     * For each item it sets the text through bindItemText and then attaches a listener built from
     * the URL given by getItemText. A missing map entry gives "" for both. It is static and takes
     * the activity, so it can be called from outside the activity. The section layouts are not
     * null-checked here, and it needs activityRef, which is set in onCreate.
     */
    public static void bindItemViews(DebugToolActivity activity) {
        activity.bindItemText(activity.textItem13, 13);
        activity.bindItemText(activity.textItem16, 16);
        activity.bindItemText(activity.textItem14, 14);
        activity.bindItemText(activity.textItem11, 11);
        String url13 = activity.getItemText(String.valueOf(13));
        activity.layoutSection13.setOnClickListener(new SplashScreen(activity.activityRef, url13, activity.layoutFrame, activity.iconItem13));
        String url16 = activity.getItemText(String.valueOf(16));
        activity.layoutSection16.setOnClickListener(new SplashIconClickListener(activity.activityRef, url16, activity.iconItem16));
        String url14 = activity.getItemText(String.valueOf(14));
        activity.layoutSection14.setOnClickListener(new SplashLoadClickListener(activity.activityRef, url14, activity.iconItem14));
        String url11 = activity.getItemText(String.valueOf(11));
        activity.layoutSection11.setOnClickListener(new SplashCloseClickListener(activity.activityRef, url11, activity.iconItem11));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Decoded once and sent under three different request keys.
        String paramValue = StringDecoder.decode(89926);
        super.onCreate(savedInstanceState);

        // The light status bar, full-screen and stable-layout flags combined with a transparent
        // status bar color let the content draw behind the status bar, which uses dark icons.
        int visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        this.getWindow().getDecorView().setSystemUiVisibility(visibility);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Must be set before any listener or callback that reads activityRef is built.
        this.activityRef = this;

        String layoutName = StringDecoder.decode(89927);
        // Layout and view IDs are resolved from names at run time through IDUtil, so the names
        // must match resources in the app. findViewById returns null when no view has the resolved
        // ID, and only the text fields are null-checked later.
        setContentView(com.yk.ads.util.IDUtil.getLayoutID(this, layoutName));

        String idPackage = StringDecoder.decode(89928);
        this.textPackageName = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idPackage));
        String idAppName = StringDecoder.decode(89929);
        this.textAppVersionName = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idAppName));
        String idAppCode = StringDecoder.decode(89930);
        this.textAppVersionCode = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idAppCode));
        String idChannel = StringDecoder.decode(89931);
        this.textChannel = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idChannel));
        String idMetaValue = StringDecoder.decode(89932);
        this.textMetaValue = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idMetaValue));
        String idSdkType = StringDecoder.decode(89933);
        this.textSdkType = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idSdkType));
        String idFilteredMetaValue = StringDecoder.decode(89934);
        this.textFilteredMetaValue = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idFilteredMetaValue));
        String idLabel = StringDecoder.decode(89935);
        TextView textLabel = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idLabel));
        String idImageStatus = StringDecoder.decode(89936);
        this.imageAppStatus = (ImageView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idImageStatus));

        String idSection13 = StringDecoder.decode(89937);
        this.textItem13 = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idSection13));
        String idSection16 = StringDecoder.decode(89938);
        this.textItem16 = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idSection16));
        String idSection14 = StringDecoder.decode(89939);
        this.textItem14 = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idSection14));
        String idSection11 = StringDecoder.decode(89940);
        this.textItem11 = (TextView) findViewById(com.yk.ads.util.IDUtil.getViewID(this, idSection11));

        String idLayout16 = StringDecoder.decode(89941);
        this.layoutSection16 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idLayout16));
        String idLayout13 = StringDecoder.decode(89942);
        this.layoutSection13 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idLayout13));
        String idLayout14 = StringDecoder.decode(89943);
        this.layoutSection14 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idLayout14));
        String idLayout11 = StringDecoder.decode(89944);
        this.layoutSection11 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idLayout11));

        String idIcon13 = StringDecoder.decode(89945);
        this.iconItem13 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idIcon13));
        String idIcon16 = StringDecoder.decode(89946);
        this.iconItem16 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idIcon16));
        String idIcon14 = StringDecoder.decode(89947);
        this.iconItem14 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idIcon14));
        String idIcon11 = StringDecoder.decode(89948);
        this.iconItem11 = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idIcon11));

        String idRelativeA = StringDecoder.decode(89949);
        this.layoutRelativeA = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idRelativeA));
        String idRelativeC = StringDecoder.decode(89950);
        this.layoutRelativeC = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idRelativeC));
        String idRelativeB = StringDecoder.decode(89951);
        this.layoutRelativeB = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idRelativeB));

        String idFrame13 = StringDecoder.decode(89952);
        this.layoutFrame = findViewById(com.yk.ads.util.IDUtil.getViewID(this, idFrame13));

        deviceId = AdUtils.getMetaDataInt(this);
        AdStateManager.getInstance(this).start();
        JsonHttpClient httpClient = new JsonHttpClient(0);
        String value = deviceId;
        // The activity is passed in both arguments, and the catch block below reaches the UI
        // thread through callback.activity.
        MrecReqCallback callback = new MrecReqCallback(this, this);
        try {
            String encodedUrl = StringDecoder.decode(89953);
            String encodedAltUrl = StringDecoder.decode(89954);
            // The encoded URL is chosen by the value's prefix, Base64-decoded, and turned into a
            // String with the platform default charset.
            String baseUrl = new String(Base64Utils.decode(value.startsWith(StringDecoder.decode(5291)) ? encodedAltUrl : encodedUrl));
            // Five form parameters: the metadata value, a fixed constant, and paramValue under
            // three keys.
            HashMap map = new HashMap<>();
            map.put(StringDecoder.decode(34469), value);
            map.put(StringDecoder.decode(82615), paramValue);
            map.put(StringDecoder.decode(6281), StringDecoder.decode(1183));
            map.put(StringDecoder.decode(6215), paramValue);
            map.put(StringDecoder.decode(89955), paramValue);
            // Returns at once, and the result is delivered to callback.
            httpClient.postAsync(baseUrl, map, callback);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            // When building or sending the request throws, an InterstitialLoader carrying code -1
            // and a map with the exception message is posted to the UI thread, so the callback
            // still receives an outcome.
            HashMap map = new HashMap<>();
            String message = e.getMessage();
            map.put(StringDecoder.decode(1335), message);
            // Report the failure to the callback on the UI thread
            callback.activity.activityRef.runOnUiThread(new InterstitialLoader(callback, -1, map));
        }

        // This block has its own try, so a failed request does not stop the fields from filling.
        // Inside it, though, any exception skips every later step, for example the status image
        // and the three click listeners.
        try {
            String pkgName = getPackageName();
            if (textPackageName != null) {
                textPackageName.setText(pkgName);
            }
            String appName = AppUtil.getAppVersionName(this);
            if (textAppVersionName != null) {
                textAppVersionName.setText(appName);
            }
            String appCode = AppUtil.getAppVersionCode(this);
            if (textAppVersionCode != null) {
                textAppVersionCode.setText(appCode);
            }
            // Repeats the call that filled deviceId, so the channel label shows that same value.
            String channel = AdUtils.getMetaDataInt(this);
            if (textChannel != null) {
                textChannel.setText(channel);
            }
            String metaValue = AdUtils.getMetaDataString(this, StringDecoder.decode(10686));
            if (textMetaValue != null) {
                textMetaValue.setText(metaValue);
            }
            // Locale.ROOT keeps the uppercasing independent of the device language, so a Turkish
            // locale does not change how "i" converts.
            String sdkType = UsLocalSaveHelper.getInstance().getFsSdkType().toUpperCase(Locale.ROOT);
            if (textSdkType != null) {
                textSdkType.setText(sdkType);
            }
            // replaceAll treats the decoded pattern as a regular expression and removes every
            // match.
            String filteredMetaValue = AdUtils.getMetaDataString(this, StringDecoder.decode(40734)).replaceAll(StringDecoder.decode(40735), "");
            if (textFilteredMetaValue != null) {
                textFilteredMetaValue.setText(filteredMetaValue);
            }

            int imageId;
            // The status icon depends only on the isStartCmp flag.
            if (UsLocalSaveHelper.getInstance().isStartCmp()) {
                String drawableWhenStarted = StringDecoder.decode(89956);
                imageId = IDUtil.getDrawable(this, drawableWhenStarted);
            } else {
                String drawableWhenNotStarted = StringDecoder.decode(89957);
                imageId = IDUtil.getDrawable(this, drawableWhenNotStarted);
            }
            // Not null-checked, unlike the text fields above. A missing view throws here and skips
            // the listeners.
            imageAppStatus.setImageResource(imageId);

            layoutRelativeA.setOnClickListener(new LayoutClickListenerA(this));

            layoutRelativeC.setOnClickListener(new LayoutClickListenerC(this));

            layoutRelativeB.setOnClickListener(new LayoutClickListenerB(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    /**
     * Returns the url of the entry for key, or "" when there is none, so listeners never get a
     * null URL from this method.
     */
    public final String getItemText(String key) {
        return itemMap.get(key) != null ? ((MrecLoadCallback) itemMap.get(key)).url : "";
    }

    /**
     * A null target is skipped. Otherwise it shows the entry's text, or "" when the key is absent.
     */
    public final void bindItemText(TextView target, int key) {
        if (target != null) {
            String keyStr = String.valueOf(key);
            String text = itemMap.get(keyStr) != null ? ((MrecLoadCallback) itemMap.get(keyStr)).text:"";
            target.setText(text);
        }
    }

    /**
     * Posts to the UI thread so callers on background threads, such as network callbacks, can show
     * a toast. An exception, including a null activityRef before onCreate, is logged.
     */
    public final void showToast(String text) {
        try {
            activityRef.runOnUiThread(() -> {
                Toast.makeText(this.activityRef, text, Toast.LENGTH_LONG).show();
            });
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdStateManager.getInstance(this).release();
        // Nulls the singleton's instance field after release so the released manager is no longer
        // held through it.
        AdStateManager.getInstance(this).instance = null;
    }

}
