package lorveno;

public class LoadCallback implements com.yk.e.callBack.MainBannerCallBack, com.yk.e.callBack.MainMRECCallBack {
}
