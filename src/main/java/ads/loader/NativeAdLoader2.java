package ads.loader;

public class NativeAdLoader2 {
    public void onAdFailResult(admodel.AdCallbackData p0) {
    }
    public void sendFailMessage(admodel.AdCallbackData p0) {
    }
    public void onFallbackReceived(admodel.AdCallbackData p0) {
    }
    public void sendSuccessMessage(admodel.AdCallbackData p0) {
    }
    public void notifyAdFail(int p0, String p1) {
    }
    public void handleLoadResponse(int p0, org.json.JSONArray p1, int p2, int p3, org.json.JSONArray p4) {
    }
}
