package sg.bigo.ads.context;

import java.util.concurrent.atomic.AtomicInteger;

/** ContextHolder, written from its callers in the part: the process-wide sequence number each request carries. */
public class ContextHolder {
    private static final AtomicInteger SEQ = new AtomicInteger();

    public static int nextSeq() { return SEQ.getAndIncrement(); }
}
