package sg.bigo.ads.ad.interstitial;

/** ConfigService, written from its callers in the part. */
public class ConfigService {
    public static int getBackupSeconds(int p0) { return 0; }
    public static int getSkipSeconds(int p0) { return 0; }
}
