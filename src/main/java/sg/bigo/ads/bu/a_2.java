package sg.bigo.ads.bu;

import java.util.concurrent.atomic.AtomicInteger;

/** a_2: hands out request ids, one higher each time. */
public class a_2 {
    private static final AtomicInteger next = new AtomicInteger(1);

    public static int a() {
        return next.getAndIncrement();
    }
}
