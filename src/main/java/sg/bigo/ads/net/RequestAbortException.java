package sg.bigo.ads.net;

/** RequestAbortException, written from its callers in the part. */
public class RequestAbortException extends java.lang.Throwable {
}
