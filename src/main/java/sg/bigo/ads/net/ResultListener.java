package sg.bigo.ads.net;

/** ResultListener, written from its callers in the part. */
public class ResultListener extends sg.bigo.ads.parcel.ResultListener {
}
