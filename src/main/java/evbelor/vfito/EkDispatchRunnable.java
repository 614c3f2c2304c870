/*
 * Runs the static Ek.d method each time it is executed and holds no state.
 */
package evbelor.vfito;

import com.inmobi.media.Ek;

public final class EkDispatchRunnable implements Runnable {

    public EkDispatchRunnable() {}

    @Override
    public final void run() {

        Ek.d();
    }

    public EkDispatchRunnable(int i) {}
}
