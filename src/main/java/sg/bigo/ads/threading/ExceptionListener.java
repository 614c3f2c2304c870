package sg.bigo.ads.threading;

/** ExceptionListener, written from its callers in the part. */
public class ExceptionListener {
    public void onException(java.lang.Throwable p0) {}
}
