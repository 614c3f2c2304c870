package sg.bigo.ads.adinfo;

/** PlayDetails, written from its callers in the part. */
public class PlayDetails {
}
