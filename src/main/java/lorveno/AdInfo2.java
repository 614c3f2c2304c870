package lorveno;

public class AdInfo2 extends lorveno.InterstitialAd2 {
    public Object curAdType;
    public String platform;
    public double getRevenue() {
        return 0;
    }
    public int getApiAdType() {
        return 0;
    }
    public boolean isSupportAdCache() {
        return false;
    }
    public boolean isExpired() {
        return false;
    }
    public adconfig.AdConfigData thirdParams;
}
