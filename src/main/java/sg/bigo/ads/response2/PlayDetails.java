package sg.bigo.ads.response2;

/** PlayDetails, written from its callers in the part. */
public class PlayDetails {
}
