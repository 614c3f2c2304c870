package com.brilano.sdk.core.common.un.mm;

import java.net.InetAddress;

/** An HTTP DNS answer: its addresses (mm) and the service's details of the answer (mn). */
public final class um {
    private final InetAddress[] addresses;
    private final my details;

    um(InetAddress[] addresses, my details) {
        this.addresses = addresses;
        this.details = details;
    }

    public InetAddress[] mm() {
        return addresses;
    }

    public my mn() {
        return details;
    }
}
