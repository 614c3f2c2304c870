package alsavio;

public class DebugAdLoadCallback extends com.yk.e.callBack.MainRewardVideoAdCallBack implements com.yk.e.callBack.MainRewardVideoAdCallBack {
    public DebugAdLoadCallback(alsavio.SplashLoadClickListener p0) {
    }
}
