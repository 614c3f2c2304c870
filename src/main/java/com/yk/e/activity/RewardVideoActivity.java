package com.yk.e.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.yk.e.object.AdInfo;
import com.yk.e.pl.BaseAdPlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adapter.reward.AdClickRunnable;
import adapter.reward.PreloadHolder;

/**
 * Plays a house rewarded video full screen: its holder's prepared video with the sound switch
 * (VoiceToggleListener) and the call-to-action labels (a tap is the ad's click, and opens the ad's web
 * page, RewardWebActivity, when it has one). Showing reports
 * onAdShow; the video's end grants the reward and lets the page close; leaving it reports onAdClose.
 */
public class RewardVideoActivity extends BaseVideoActivity {
    /** The holders being shown, by ad id (the intent's extra). */
    public static final Map<String, PreloadHolder> shownAds = new ConcurrentHashMap<>();

    public PreloadHolder holder;
    public TextView closeView;
    /** Hears the download progress of the ad's app (BaseVideoProgressHandler). */
    public Handler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adId = getIntent().getStringExtra(StringDecoder.d(4011));
        holder = adId == null ? null : shownAds.remove(adId);
        if (holder == null) {
            finish();
            return;
        }
        adInfo = holder.adData;
        baseAdPlayer = holder.adPlayer;
        progressHandler = new Handler(Looper.getMainLooper(), new BaseVideoProgressHandler(this));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        if (holder.videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.videoView.getParent()).removeView(holder.videoView);
        }
        root.addView(holder.videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageVoice = new ImageView(this);
        imageVoice.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        imageVoice.setOnClickListener(new VoiceToggleListener(this));
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        root.addView(imageVoice, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        textStatus = new TextView(this);
        textStatus.setText(adInfo.adTitle);
        textProgress = new TextView(this);
        textProgress.setText(adInfo.adDes);
        textProgress.setTextColor(Color.WHITE);
        textStatus.setTextColor(Color.WHITE);
        android.widget.LinearLayout labels = new android.widget.LinearLayout(this);
        labels.setOrientation(android.widget.LinearLayout.VERTICAL);
        labels.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        labels.addView(textStatus);
        labels.addView(textProgress);
        labels.setOnClickListener(v -> {
            new AdClickRunnable(holder).run();
            RewardWebActivity.open(this, holder);
        });
        root.addView(labels, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeView = new TextView(this);
        closeView.setText("\u00d7");
        closeView.setTextSize(24);
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        closeView.setGravity(Gravity.CENTER);
        closeView.setVisibility(android.view.View.GONE);
        closeView.setOnClickListener(v -> finish());
        root.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
        baseAdPlayer.setIPlayerCallback(new BaseAdPlayer.IPlayerCallback() {
            @Override
            public void onPlayComplete() {
                holder.onVideoComplete();
                closeView.setVisibility(android.view.View.VISIBLE);
            }
        });
        // The video plays from its start on this page.
        baseAdPlayer.play(getApplicationContext(), adInfo.videoUrl, false);
        if (voiceOn) baseAdPlayer.hasVoice(); else baseAdPlayer.noVoice();
        holder.rewardCallback.onAdShow(new AdInfo());
        holder.rewardCallback.onAdVideoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (holder != null) {
            if (baseAdPlayer != null) baseAdPlayer.release();
            holder.rewardCallback.onAdClose();
        }
    }
}
