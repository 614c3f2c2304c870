package com.belrenor.expressad.video.bt.module;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.btcontainer.BTContainerCallback;
import com.belrenor.callback.ShowListener;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.jsbridge.JsFactory;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.reward.ReportData;
import com.belrenor.rewardplayer.ChoiceOneCallback;
import com.belrenor.rewardplayer.SoundListener;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.model2.Campaign3;

import java.util.List;

import org.json.JSONObject;

/**
 * The container that holds a template ad's views on screen; it fades in and out as a whole
 * (com.belrenor.animation.AnimatorFactory).
 */
public class AnythinkBTContainer extends FrameLayout {
    /** The template page's web view; webbridge2.ContainerCloseCallback and WebBridgeSender send it the page's messages. */
    public WindVaneWebView webView;
    /**
     * Read by webbridge2.WebBridgeSender under the single-letter names it uses: O the offer it last
     * reported, c_3 the placement id and b_3 the unit id its page's messages carry (keys 6428 and 6429,
     * as the reward activity's intent keys them); P is read before each message and used for nothing.
     */
    public Campaign3 O;
    public String c_3;
    public String b_3;
    public static int P;

    public AnythinkBTContainer(Context context) {
        super(context);
    }

    public AnythinkBTContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The activity that shows the container; it ends when the ad closes. */
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a view the page made to the container at the page's place for it: the rect's sides and
     * size in dp under the bridge's keys, -999 (or no size) for what the page leaves to the layout.
     */
    public void appendSubView(AnythinkBTContainer parent, View view, JSONObject rect) {
        Rect place = new Rect(-999, -999, -999, -999);
        int width = 0;
        int height = 0;
        if (rect != null) {
            place = new Rect(rect.optInt(StringDecoder.decode(315), -999), rect.optInt(StringDecoder.decode(316), -999),
                    rect.optInt(StringDecoder.decode(317), -999), rect.optInt(StringDecoder.decode(318), -999));
            width = rect.optInt(StringDecoder.decode(593));
            height = rect.optInt(StringDecoder.decode(594));
        }
        LayoutParams base = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parent.addView(view, NativeViewBridge.layoutParamsWithRect(base, place, width, height));
    }

    /**
     * The page's renderer is gone (webview3.AdWebViewClient.onRenderProcessGone): a native close
     * button at the top right lets the user close the ad.
     */
    public void addNativeCloseButtonWhenWebViewCrash() {
        android.widget.TextView close = new android.widget.TextView(getContext());
        close.setText("X");
        close.setTextColor(android.graphics.Color.WHITE);
        close.setBackgroundColor(android.graphics.Color.DKGRAY);
        close.setGravity(android.view.Gravity.CENTER);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClose();
            }
        });
        addView(close, new LayoutParams(size, size, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    /**
     * The layer a native render's view goes in, and the title and icon views then looked up in it
     * (webbridge2.AdLoadListener2); nothing in the tree sets the layer.
     */
    public android.view.ViewGroup contentLayout;
    public android.widget.TextView textView;
    public android.widget.ImageView imageView;

    /** The id of a view of the rendered layout, by its name. */
    public int findID(String name) {
        return com.belrenor.deviceinfo2.ResourceLookup.getResourceId(getContext(), name, StringDecoder.decode(745));
    }

    /** The container could not show its content: the show listener hears the failure. */
    public void reportError(String message) {
        if (showRewardVideoListener != null) {
            showRewardVideoListener.onShowFail(message);
        }
    }

    /** The page closed the ad: the activity that shows it ends. */
    public void onAdClose() {
        if (activity != null) {
            activity.finish();
        }
    }

    // What the reward activity hands it before init and onCreate (ATRewardVideoActivity.showBTContainer).
    public BTContainerCallback btContainerCallback;
    public ShowListener showRewardVideoListener;
    public ChoiceOneCallback choiceOneCallback;
    public SoundListener soundListener;
    public List campaigns;
    public List<CampaignDownloadTask> campaignDownloadTasks;
    public AdUnitConfig rewardUnitSetting;
    public String userId;
    public String developerExtraData;
    public ReportData reward;
    public int ivRewardType;
    public int ivRewardValue;
    public int ivRewardCount;
    public boolean iv;
    public int mute;
    public JsFactory jsFactory;
    public boolean showing;

    public void setBTContainerCallback(BTContainerCallback callback) {
        this.btContainerCallback = callback;
    }

    public void setShowRewardVideoListener(ShowListener listener) {
        this.showRewardVideoListener = listener;
    }

    public void setChoiceOneCallback(ChoiceOneCallback callback) {
        this.choiceOneCallback = callback;
    }

    public void setSoundListener(SoundListener listener) {
        this.soundListener = listener;
    }

    public void setCampaigns(List campaigns) {
        this.campaigns = campaigns;
    }

    public void setCampaignDownLoadTasks(List<CampaignDownloadTask> tasks) {
        this.campaignDownloadTasks = tasks;
    }

    public void setRewardUnitSetting(AdUnitConfig setting) {
        this.rewardUnitSetting = setting;
    }

    public void setUnitId(String unitId) {
        this.b_3 = unitId;
    }

    public void setPlacementId(String placementId) {
        this.c_3 = placementId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeveloperExtraData(String extraData) {
        this.developerExtraData = extraData;
    }

    public void setReward(ReportData reward) {
        this.reward = reward;
    }

    public void setIVRewardEnable(int type, int value, int count) {
        this.ivRewardType = type;
        this.ivRewardValue = value;
        this.ivRewardCount = count;
    }

    public void setIV(boolean iv) {
        this.iv = iv;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setJSFactory(JsFactory jsFactory) {
        this.jsFactory = jsFactory;
    }

    /** Readies the container for the activity: the first campaign is the one its page reports. */
    public void init(Context context) {
        if (campaigns != null && !campaigns.isEmpty() && campaigns.get(0) instanceof Campaign3) {
            this.O = (Campaign3) campaigns.get(0);
        }
    }

    /** Starts the show: the template page goes in the container (once) and the listener hears the show once. */
    public void onCreate() {
        if (webView != null && webView.getParent() == null) {
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!showing) {
            showing = true;
            if (showRewardVideoListener != null) showRewardVideoListener.onAdShow();
        }
    }

    public void onStart() {
    }

    public void onResume() {
        if (webView != null) webView.onResume();
    }

    public void onPause() {
        if (webView != null) webView.onPause();
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    /** Back does not leave a template ad: the page decides when it closes (onAdClose). */
    public void onBackPressed() {
    }

    public void onDestroy() {
        removeAllViews();
        webView = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** Keeps the page clear of the screen's notch: the padding on each side, in pixels. */
    public void setNotchPadding(int flag, int top, int bottom, int left, int right) {
        setPadding(Math.max(left, 0), Math.max(top, 0), Math.max(right, 0), Math.max(bottom, 0));
    }
}
