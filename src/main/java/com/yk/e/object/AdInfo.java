package com.yk.e.object;

/**
 * The mediation SDK's description of a shown ad, handed to each onAdShow callback. The app's
 * callers receive it and pass it on; none of them reads a member of it.
 */
public class AdInfo {
    /** The network that filled the ad, its revenue and how precise that revenue is. */
    public String networkName = "";
    public double revenue;
    public String revenuePrecision = "";

    public AdInfo() {
    }

    public AdInfo(double revenue, String revenuePrecision, String networkName) {
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.networkName = networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setRevenuePrecision(String revenuePrecision) {
        this.revenuePrecision = revenuePrecision;
    }
}
