package lorveno;

public class AdCallback extends com.yk.e.callBack.MainFloatViewCallback {
}
