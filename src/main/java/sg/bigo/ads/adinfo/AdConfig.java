package sg.bigo.ads.adinfo;

/** AdConfig: the ad's config params under the name the VPAID splash uses (AdConfig3). */
public interface AdConfig extends AdConfig3 {
}
