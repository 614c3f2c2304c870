package lorveno;

public class RewardVideoCallback extends com.yk.e.callBack.MainRewardVideoAdCallBack {
}
