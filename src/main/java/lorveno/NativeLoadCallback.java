package lorveno;

public class NativeLoadCallback implements com.yk.e.callBack.MainBannerCallBack, com.yk.e.callBack.MainMaterialCallback {
}
