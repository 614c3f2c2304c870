package ad.banner;

/** The app's distribution channel, which the AdMob banner records with each load. */
public final class AdChannel {
    public static String current = "";
}
