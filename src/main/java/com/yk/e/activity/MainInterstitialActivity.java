package com.yk.e.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.yk.ads.util.Constant;
import com.yk.ads.util.ImageHandler;
import com.yk.e.object.AdInfo;
import com.yk.e.object.SendLoader;

/**
 * Shows a house interstitial full screen: its prepared video (the SendLoader's root view) or its
 * image, with a close button. Showing reports onAdShow, a tap on the ad onAdClick, the close
 * onAdClose.
 */
public class MainInterstitialActivity extends Activity {
    public SendLoader sendLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adId = getIntent().getStringExtra(StringDecoder.d(4011));
        sendLoader = adId == null ? null : Constant.interstitialVideoAdMap.remove(adId);
        if (sendLoader == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View content;
        if (sendLoader.rootView != null) {
            content = sendLoader.rootView;
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        } else {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            new ImageHandler().loadImg(this, sendLoader.params.imgUrl, image, "", null);
            content = image;
        }
        content.setOnClickListener(v -> {
            if (sendLoader.callback != null) sendLoader.callback.onAdClick();
        });
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> finish());
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        root.addView(close, lp);
        setContentView(root);
        if (sendLoader.adPlayer != null) sendLoader.adPlayer.hasVoice();
        if (sendLoader.callback != null) sendLoader.callback.onAdShow(new AdInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendLoader != null) {
            if (sendLoader.adPlayer != null) sendLoader.adPlayer.release();
            if (sendLoader.callback != null) sendLoader.callback.onAdClose();
        }
    }
}
