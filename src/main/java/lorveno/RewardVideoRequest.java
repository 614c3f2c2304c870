package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainRewardVideoAdCallBack;

import adapter.reward.AdRewardBase;
import adapter.reward.PreloadHolder;
import adapter.reward.AdmobRewardAd;
import adapter.reward.AtRewardHolder;
import adapter.reward.BigoRewardHolder;
import adapter.reward.MintegralRewardHolder;
import adapter.reward.PangleRewardHolder;
import adapter.reward.UnityRewardHolder;
import adapter.reward.FacebookRewardAd;
import adapter.reward.MaxRewardAdapter;
import adapter.reward.VungleRewardAd;

/**
 * A rewarded-video waterfall item: creates the rewarded adapter of its platform. The loader's user
 * name, reward info and play mode travel with it.
 */
public class RewardVideoRequest extends AdInfo2 {
    public AdRewardBase rewardAd;
    public String placementTag = "";
    public String extraData = "";
    public int playMode = 1;

    public RewardVideoRequest(Activity activity, String posId, MainRewardVideoAdCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new AdmobRewardAd();
            case MAX: return new MaxRewardAdapter();
            case FACEBOOK: return new FacebookRewardAd();
            case VUNGLE: return new VungleRewardAd();
            case PANGLE: return new PangleRewardHolder();
            case MINTEGRAL: return new MintegralRewardHolder();
            case TOPON: return new AtRewardHolder();
            case BIGO: return new BigoRewardHolder();
            case UNITY: return new UnityRewardHolder();
            case OWN: return new PreloadHolder();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        rewardAd = (AdRewardBase) view;
        rewardAd.load(activity, playMode, relay);
    }

    @Override
    public boolean isExpired() {
        return super.isExpired() || (rewardAd != null && rewardAd.isExpired());
    }
}
