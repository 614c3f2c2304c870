package sg.bigo.ads.report;

/** Step, written from its callers in the part. */
public class Step {
}
