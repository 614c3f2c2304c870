/*
 * Function1 that casts its argument to Throwable and returns what DatagramSendChannelKt.ydqcr77cL
 * gives for it. Input that is not a Throwable throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.network.sockets.DatagramSendChannelKt;

import kotlin.jvm.functions.Function1;

public final class ChannelErrorMapper implements Function1 {

    public ChannelErrorMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return DatagramSendChannelKt.ydqcr77cL((Throwable) obj);
    }

    public ChannelErrorMapper(int i) {}
}
