package sg.bigo.ads.common.utils;

/** AdConfig3, written from its callers in the part. */
public class AdConfig3 {
}
