package com.yk.e.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yk.e.pl.BaseAdPlayer;
import com.yk.e.pl.OktVideoView;

import render.MrecLoadCallback;

/**
 * The house pause-interstitial view: the material's image, or its video in a player frame, with an
 * "Ad" mark and the info/action/loading strips that a video covers. The click on the content (the
 * image or the video) goes to the ad; the video's start goes to the material callback.
 */
public class PauseInterstitialView extends LinearLayout {
    public final Context context;
    public final RelativeLayout contentLayout;
    public final LinearLayout videoContainer;
    public final RelativeLayout playerFrame;
    public final OktVideoView videoLayout;
    public final RelativeLayout imageLayout;
    public final ImageView imageView;
    public final TextView adMarkView;
    public final TextView infoView;
    public final TextView actionView;
    public final TextView loadingView;
    public BaseAdPlayer adPlayer;
    public MrecLoadCallback materialAdCallBack;
    public boolean voiceEnabled;
    public boolean videoShown;

    public PauseInterstitialView(Context context) {
        super(context);
        this.context = context;
        setVisibility(GONE);
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        videoContainer = new LinearLayout(context);
        contentLayout.addView(videoContainer, match());
        playerFrame = new RelativeLayout(context);
        videoContainer.addView(playerFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout = new OktVideoView(context);
        videoLayout.setVisibility(GONE);
        playerFrame.addView(videoLayout, match());
        imageLayout = new RelativeLayout(context);
        contentLayout.addView(imageLayout, match());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayout.addView(imageView, match());
        infoView = strip("", RelativeLayout.ALIGN_PARENT_TOP);
        actionView = strip("", RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadingView = strip("…", RelativeLayout.CENTER_IN_PARENT);
        adMarkView = new TextView(context);
        adMarkView.setText("Ad");
        adMarkView.setTextColor(Color.WHITE);
        adMarkView.setBackgroundColor(0x99000000);
        contentLayout.addView(adMarkView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static RelativeLayout.LayoutParams match() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView strip(String text, int rule) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        contentLayout.addView(view, params);
        return view;
    }

    public void setContentClickListener(View.OnClickListener listener) {
        imageLayout.setOnClickListener(listener);
    }

    public void setContentClickListener4VideoView(View.OnClickListener listener) {
        videoLayout.setOnClickListener(listener);
    }

    public void setMaterialAdCallBack(MrecLoadCallback callBack) {
        materialAdCallBack = callBack;
    }

    /** The "Ad" mark sits in the content's bottom-right corner. */
    public static void layoutAdMark(View mark, int adWidth, RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mark.setLayoutParams(params);
    }

    /** A strip spans the content's width. */
    public static void resizeToWidth(View view, int width, RelativeLayout.LayoutParams params) {
        params.width = width;
        view.setLayoutParams(params);
    }
}
