package sg.bigo.ads.api.core;

/** SignalData, written from its callers in the part. */
public class SignalData {
    public Object data;
}
