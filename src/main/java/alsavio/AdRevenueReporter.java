package alsavio;

public class AdRevenueReporter {
    public void onAdLoaded(com.applovin.mediation.MaxAd p0) {
    }
    public void onRevenue(double p0) {
    }
}
