package lorveno;

public class MrecAdCallback implements com.yk.e.callBack.MainMRECCallBack {
}
