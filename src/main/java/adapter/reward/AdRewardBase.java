package adapter.reward;

import android.app.Activity;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.AdInfo;
import com.yk.e.object.MainParams;

import adconfig.AdConfigData;
import lorveno.AbstractAdView;
import lorveno.RewardVideoCallback;

/**
 * Base of the rewarded-video adapters. The request hands it its item (AdSlotConfig and the unit
 * ids), load starts the network's load and reports the cached video through the callback's
 * onAdVideoCache, playVideo shows it; the reward and the close go to the same callback.
 */
public abstract class AdRewardBase extends AbstractAdView {
    public AdConfigData AdSlotConfig;
    public String slotId = "";
    public String unitId = "";
    public String vungleSlotId = "";
    public boolean skipTimeout;
    public boolean isLoaded;

    /** The argument is ignored; subclasses call super(0). */
    public AdRewardBase(int type) {
    }

    @Override
    public void setup(Activity activity, AdConfigData item, MainParams material, MainAdCallBack callback) {
        super.setup(activity, item, material, callback);
        AdSlotConfig = item;
        if (item != null) {
            slotId = item.slotId;
            unitId = item.unitId;
            vungleSlotId = item.unitId;
        }
    }

    public abstract void load(Activity activity, int popupLevel, RewardVideoCallback callback);

    public abstract void show();

    /** Plays the cached video. */
    public void playVideo() {
        show();
    }

    /** Only a preloading adapter keeps its video for a later load. */
    public boolean isPreloadOnly() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isNotReady() {
        return !isLoaded;
    }

    public void reportRevenue(long value) {
        setRevenue(value);
    }

    public void reportAdInfo(AdInfo info) {
        recordAdInfo(info);
    }

    public void setNetworkName(String name) {
        networkName = name;
        adInfo.setNetworkName(name);
    }

    public void setRevenuePrecision(String precision) {
        adInfo.setRevenuePrecision(precision);
    }
}
