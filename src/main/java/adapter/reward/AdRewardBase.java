package adapter.reward;

public class AdRewardBase {
    public AdRewardBase(int p0) {
    }
    public boolean isBidding() {
        return false;
    }
    public void fail(String p0) {
    }
    public boolean isNotReady() {
        return false;
    }
    public void show() {
    }
    public String placement;
    public void onException(Exception p0) {
    }
    public void load(android.app.Activity p0, int p1, lorveno.RewardVideoAdListener p2) {
    }
    public adconfig.AdConfigData adConfig;
    public Object skipTimeout;
    public long loadTimeout;
    public void notifyException(Exception p0) {
    }
    public void load(android.app.Activity p0, int p1, lorveno.RewardVideoCallback p2) {
    }
    public adconfig.AdConfigData AdSlotConfig;
    public void notifyFailed(String p0) {
    }
    public void reportError(String p0) {
    }
    public boolean isPreloadOnly() {
        return false;
    }
    public boolean isExpired() {
        return false;
    }
    public Object networkName;
    public void setRevenuePrecision(String p0) {
    }
    public void reportAdInfo(com.yk.e.object.AdInfo p0) {
    }
    public void playVideo() {
    }
    public Object vungleSlotId;
    public Object unitId;
    public Object slotId;
    public void reportRevenue(long p0) {
    }
    public Object getLoadedAdapterResponseInfo() {
        return null;
    }
    public void setRevenue(long p0) {
    }
    public String getMediationAdapterClassName() {
        return null;
    }
    public void setNetworkName(String p0) {
    }
}
