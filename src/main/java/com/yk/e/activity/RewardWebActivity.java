package com.yk.e.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.StringUtil;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.MainParams;

import adapter.reward.PreloadHolder;

/**
 * The house reward ad's web page: its web url, with the ad's action label under it. A tap on the
 * label (RewardWebClickListener) acts by the ad's action type: 0 opens the click url, 1 the
 * advertised app (an ad that names a package), 2 the click url as a deep link (a url that is not
 * http/https); the app's download progress shows on the label (RewardWebProgressHandler). A tap on
 * the house reward video's labels opens it when the ad has a web url.
 */
public class RewardWebActivity extends Activity {
    public MainParams adInfo;
    public MainParams adParams;
    public MainAdCallBack adListener;
    /** Sent with the page's statistics: the ad's platform. */
    public String statInfo;
    public int actionType;
    public String packageName;
    public TextView progressText;
    /** Hears the download progress of the ad's app (RewardWebProgressHandler). */
    public Handler progressHandler;

    /** Opens the web page of a shown house reward ad, when it has one. */
    public static void open(Activity from, PreloadHolder holder) {
        if (TextUtils.isEmpty(holder.adData.webUrl)) {
            return;
        }
        RewardVideoActivity.shownAds.put(holder.adId, holder);
        from.startActivity(new Intent(from, RewardWebActivity.class).putExtra(StringDecoder.d(4011), holder.adId));
    }

    /** Opens a url outside the page. */
    public static void handleUrl(Activity activity, String url) {
        StringUtil.gotoProtocol(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adId = getIntent().getStringExtra(StringDecoder.d(4011));
        PreloadHolder holder = adId == null ? null : RewardVideoActivity.shownAds.remove(adId);
        if (holder == null) {
            finish();
            return;
        }
        adInfo = holder.adData;
        adParams = holder.adData;
        adParams.adPlcID = holder.placement;
        adListener = holder.adCallBack;
        statInfo = holder.platform;
        packageName = adInfo.packageName;
        actionType = !TextUtils.isEmpty(packageName) ? 1 : URLUtil.isNetworkUrl(adInfo.clickUrl) ? 0 : 2;
        progressHandler = new Handler(Looper.getMainLooper(), new RewardWebProgressHandler(this));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(adInfo.webUrl);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        progressText = new TextView(this);
        progressText.setText(adInfo.adTitle);
        progressText.setTextColor(Color.WHITE);
        progressText.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        progressText.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        progressText.setPadding(padding, padding, padding, padding);
        progressText.setOnClickListener(new RewardWebClickListener(this));
        root.addView(progressText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The app's string of that name, or "" when it has none. */
    public String getString(String name) {
        return IDUtil.getString(this, name);
    }
}
