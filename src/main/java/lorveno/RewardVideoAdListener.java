package lorveno;

public class RewardVideoAdListener extends com.yk.e.callBack.MainRewardVideoAdCallBack {
}
