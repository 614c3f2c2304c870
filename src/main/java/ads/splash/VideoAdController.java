package ads.splash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.StringUtil;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.pl.BaseAdPlayer;
import com.yk.e.pl.OktVideoView;
import com.yk.e.pl.PreloadManager;

import alsavio.AdUtils;
import lorveno.SplashAdListener;

/**
 * The house video splash: its video is downloaded (VideoAdStarter), then played muted or not in
 * its own view (VideoPlayRunnable); once the player is prepared the splash counts as loaded. Shown,
 * it lies over the container with its seconds left, which CountdownHandler counts down to the end;
 * a tap on the video is the ad's click (AdClickListener).
 */
public final class VideoAdController extends BaseSplashAd {
    /** How many seconds the splash stays when nobody taps it. */
    public static final int SHOW_SECONDS = 5;

    public MainSplashAdCallBack adCallback;
    public ViewGroup container;
    public FrameLayout rootView;
    public OktVideoView videoContainer;
    public TextView countdownText;
    public BaseAdPlayer adPlayer;
    public final View.OnClickListener videoClickListener = new AdClickListener(this);
    public boolean videoStarted;
    public boolean isPlaying;
    public boolean isPrepared;
    public int countdown = SHOW_SECONDS;
    public CountDownTimer countdownTimer;

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, SplashAdListener splashCallback) {
        this.activity = activity;
        this.adCallback = splashCallback;
        this.container = viewGroup;
        try {
            if (StringUtil.isAppInstalled(activity, adData.packageName)) {
                failLoad(AdSdkStateCode.MAIN_OWN_FAILED, buildError(StringDecoder.decode(13062)));
                return;
            }
            if (TextUtils.isEmpty(adData.videoUrl)) {
                failLoad(buildError(StringDecoder.decode(13064)));
                return;
            }
            videoContainer = new OktVideoView(activity);
            countdownText = new TextView(activity);
            PreloadManager.getInstance(activity.getApplicationContext())
                    .addPlayLoadTask(adData.videoUrl, (int) System.currentTimeMillis(), false, new VideoAdStarter(this));
        } catch (Exception e) {
            AdLog.e(StringDecoder.decode(13063) + e.getMessage(), e);
            handleException(e);
        }
    }

    /** The video can play: the splash is loaded (once). */
    @Override
    public void onPlayerPrepared() {
        if (loaded || adCallback == null) {
            return;
        }
        loaded = true;
        setPrice(AdUtils.parseDoubleSafe(adData.webPrice));
        adCallback.onAdLoaded();
    }

    @Override
    public void showAd() {
        if (activity == null || activity.isFinishing() || !isPrepared) {
            showError(StringDecoder.decode(13061));
            return;
        }
        rootView = new FrameLayout(activity);
        rootView.addView(videoContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countdownText.setText(String.valueOf(countdown));
        rootView.addView(countdownText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adCallback.onAdShow(AdUtils.toAdInfo(null, adData));
        postTask(new AdClickRunnable(this));
        // One message a second to CountdownHandler: countdown messages count down, the next ends.
        final Handler handler = new Handler(Looper.getMainLooper(), new CountdownHandler(this));
        final long total = (countdown + 1) * 1000L;
        countdownTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < total) handler.sendEmptyMessage(0);
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
}
