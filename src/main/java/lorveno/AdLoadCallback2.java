package lorveno;

public class AdLoadCallback2 implements com.yk.e.callBack.MainNativeAdCallBack {
}
