package lorveno;

/** What a network adapter reports back to its request: the same events as MainRewardVideoAdCallBack. */
public interface RewardVideoAdListener extends com.yk.e.callBack.MainRewardVideoAdCallBack, lorveno.RewardVideoCallback {
}
