package lorveno;

public class BannerRequest2 implements com.yk.e.callBack.MainThirdBannerCallBack {
}
