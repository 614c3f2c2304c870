package evbelor.vfito;

import io.ktor.network.sockets.SocketOptions;
import io.ktor.network.sockets.TcpSocketBuilder;

import kotlin.jvm.functions.Function1;

public final class TcpAcceptorFunction implements Function1 {
    public TcpAcceptorFunction() {}

    /**
     * The argument must be SocketOptions.AcceptorOptions; other option types throw
     * ClassCastException here.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return TcpSocketBuilder.t2Ct1lB((SocketOptions.AcceptorOptions) p0);
    }

    public TcpAcceptorFunction(int i) {}
}
