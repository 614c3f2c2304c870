package sg.bigo.ads.api;

/** AdInfo, written from its callers in the part. */
public class AdInfo extends sg.bigo.ads.api.SplashAdRequest {
}
