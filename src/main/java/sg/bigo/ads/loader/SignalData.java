package sg.bigo.ads.loader;

/** SignalData, written from its callers in the part. */
public class SignalData extends sg.bigo.ads.api.core.SignalData {
}
