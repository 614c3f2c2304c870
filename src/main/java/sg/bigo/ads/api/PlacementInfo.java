package sg.bigo.ads.api;

/** PlacementInfo, written from its callers in the part. */
public class PlacementInfo extends sg.bigo.ads.adinfo.PlacementInfo {
}
