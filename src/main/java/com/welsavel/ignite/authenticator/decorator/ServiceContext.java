package com.welsavel.ignite.authenticator.decorator;

import android.content.Context;

/** An authenticator service that a disabled decorator is built around. */
public class ServiceContext extends AuthenticatorService {
    public ServiceContext(Context context) {
        super(context);
    }
}
