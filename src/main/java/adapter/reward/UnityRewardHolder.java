package adapter.reward;

public class UnityRewardHolder {
    public com.yk.e.callBack.MainRewardVideoAdCallBack rewardCallBack;
    public Object fail(String p0) {
        return null;
    }
    public Object placementId;
    public Object loadListener;
    public void reportError(String p0) {
    }
}
