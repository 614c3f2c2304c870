package com.welsavel.ignite.authenticator;

import android.content.Context;
import android.content.IntentFilter;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.decorator.IgniteServiceDecorator;
import com.welsavel.ignite.authenticator.listeners.internal.AuthListener;
import com.welsavel.ignite.authenticator.receiver.CommandReceiver;

/**
 * Registers the command receiver at run time and answers its commands through the decorator's
 * service connection.
 */
public final class AuthManager implements AuthListener {
    public Context context;
    public IgniteServiceDecorator igniteDecorator;
    public Object listener;
    public Object callback;
    public CommandReceiver receiver;
    public final ServiceClient serviceClient;

    public AuthManager(Context context, IgniteServiceDecorator decorator, Object callback) {
        this.context = context;
        this.igniteDecorator = decorator;
        this.listener = decorator;
        this.callback = callback;
        this.serviceClient = new ServiceClient(decorator);
    }

    public void initialize() {
        if (context == null) {
            return;
        }
        if (receiver == null) {
            receiver = new CommandReceiver(this);
        }
        if (!receiver.registered) {
            context.registerReceiver(receiver, new IntentFilter(StringDecoder.decode(14354)));
            receiver.registered = true;
        }
    }
}
