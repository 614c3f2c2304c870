package sg.bigo.ads.ar;

import android.content.Context;

/** c, written from its callers in the part. */
public interface c {
    void a(Context p0, android.content.Intent p1);
}
