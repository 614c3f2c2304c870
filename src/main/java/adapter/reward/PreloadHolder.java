package adapter.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.AdPlayer;
import com.yk.ads.util.StringUtil;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.pl.OktVideoView;
import com.yk.e.pl.PreloadManager;

import alsavio.AdUtils;
import lorveno.RewardVideoCallback;

/**
 * The house rewarded video: its video is downloaded (PreloadCallback), then prepared in its own
 * player (MaterialCallback); once prepared the video counts as cached. A load that has not
 * finished within a minute fails (TimeoutRunnable). Shown, it plays in RewardVideoActivity, which
 * grants the reward at the video's end.
 */
public final class PreloadHolder extends AdRewardBase {
    /** How long the video may take to download and prepare. */
    public static final long LOAD_TIMEOUT_MILLIS = 60000L;

    public Activity activity;
    public RewardVideoCallback rewardCallback;
    /** The callback a click on the shown ad goes to. */
    public MainAdCallBack adCallBack;
    public String adId = "";
    public boolean finished;
    public boolean timedOut;
    public boolean preloadFailed;
    public OktVideoView videoView;
    public AdPlayer adPlayer;

    public PreloadHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallback = callback;
        this.adCallBack = callback;
        try {
            adId = adData.adID;
            if (StringUtil.isAppInstalled(activity, adData.packageName)) {
                failLoad(AdSdkStateCode.MAIN_OWN_FAILED, buildError(StringDecoder.decode(13062)));
                return;
            }
            if (TextUtils.isEmpty(adData.videoUrl)) {
                failLoad(buildError(StringDecoder.decode(13064)));
                return;
            }
            PreloadManager.getInstance(activity.getApplicationContext())
                    .addPlayLoadTask(adData.videoUrl, (int) System.currentTimeMillis(), false, new PreloadCallback(this));
            new Handler(Looper.getMainLooper()).postDelayed(new TimeoutRunnable(this), LOAD_TIMEOUT_MILLIS);
        } catch (Exception e) {
            AdLog.e(StringDecoder.decode(13063) + e.getMessage(), e);
            handleException(e);
        }
    }

    /** The video is downloaded: it is prepared muted in the holder's own view. */
    public void preparePlayer() {
        if (finished || timedOut) {
            return;
        }
        videoView = new OktVideoView(activity);
        adPlayer = new AdPlayer();
        adPlayer.init(activity.getApplicationContext(), videoView, adData.videoUrl);
        adPlayer.setIPreparedCallback(new PreparedCallback(this));
        adPlayer.play(activity.getApplicationContext(), adData.videoUrl, false);
        adPlayer.noVoice();
    }

    /** The video can play: it is cached (once, unless the load already timed out or failed). */
    @Override
    public void onPlayerPrepared() {
        if (finished || timedOut || preloadFailed) {
            return;
        }
        finished = true;
        isLoaded = true;
        loaded = true;
        setPrice(AdUtils.parseDoubleSafe(adData.webPrice));
        rewardCallback.onAdVideoCache();
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || !isLoaded) {
            showError(StringDecoder.decode(13061));
            return;
        }
        isLoaded = false;
        RewardVideoActivity.shownAds.put(adId, this);
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra(StringDecoder.d(4011), adId);
        activity.startActivity(intent);
    }

    /** The rewarded video played to its end. */
    public void onVideoComplete() {
        rewardCallback.onAdVideoComplete();
        rewardCallback.onReward("");
    }
}
