package sg.bigo.ads.threading;

/** ExceptionListener, written from its callers in the part (a type nothing here creates: only the members called). */
public interface ExceptionListener {
    void onException(java.lang.Throwable p0);
}
