package alsavio;

import com.StringDecoder;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * The reward section's load events: cached marks the section loaded (its next click plays),
 * close and failure clear it; each event is told on the screen.
 */
public final class DebugAdLoadCallback implements MainRewardVideoAdCallBack {
    public final SplashLoadClickListener owner;

    public DebugAdLoadCallback(SplashLoadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdVideoCache() {
        AdStateManager.getInstance(owner.activity).onLoadEnd();
        owner.loading = true;
        owner.showToast(StringDecoder.d(12087));
        UiUtils2.setLoadState(owner.activity, owner.icon, true);
    }

    @Override
    public void onReward(String info) {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.showToast(StringDecoder.d(19570));
    }

    @Override
    public void onAdClick() {
        owner.showToast(StringDecoder.d(19567));
    }

    @Override
    public void onAdClose() {
        owner.showToast(StringDecoder.d(19568));
        owner.loading = false;
        UiUtils2.setLoadState(owner.activity, owner.icon, false);
    }

    @Override
    public void onAdFail(int code, String msg) {
        AdStateManager.getInstance(owner.activity).onLoadEnd();
        owner.loading = false;
        owner.showFailure(code, msg);
    }
}
