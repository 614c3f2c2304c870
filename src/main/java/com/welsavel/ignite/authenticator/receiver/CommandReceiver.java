/*
 * Handles broadcasts that carry a JSON array of action names. When the intent action matches a
 * fixed value and the array holds one target action, the receiver steers the AuthManager behind
 * its listener. If the service client is connected, it marks a request as pending on the decorator
 * and reconnects; otherwise it asks the decorator for the session property directly. Instances
 * start unregistered, and onReceive neither reads nor changes that flag.
 */
package com.welsavel.ignite.authenticator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.AuthManager;
import com.welsavel.ignite.authenticator.decorator.IgniteServiceDecorator;
import com.welsavel.ignite.authenticator.events.AuthEventType;
import com.welsavel.ignite.authenticator.events.EventReporter;
import com.welsavel.ignite.authenticator.listeners.internal.AuthListener;
import com.welsavel.ignite.authenticator.logger.LogManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Class CommandReceiver.
 */
public final class CommandReceiver extends BroadcastReceiver {

    /** The registered. */
    public boolean registered;

    /**
     * When non-null this must be an AuthManager, because onReceive casts it without a check.
     */
    public AuthListener listener;

    /**
     * Instantiates a new command receiver.
     *
     * @param listener the listener
     */
    public CommandReceiver(AuthListener listener) {
        this.registered = false;
        this.listener = listener;
    }

    /**
     * On receive.
     *
     * @param paramContext the param context
     * @param paramIntent  the param intent
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        String str = paramIntent.getAction();
        if (StringDecoder.decode(14354).equals(str)) {
            LogManager.debug(StringDecoder.decode(14356), StringDecoder.decode(14355));
            String actions = paramIntent.getStringExtra(StringDecoder.decode(14357));
            // A missing extra or a null listener ends handling without any report.
            if (actions != null && listener != null) {
                AuthManager authManager = (AuthManager) listener;
                String actionName = StringDecoder.decode(14358);
                try {
                    JSONArray actionsList = new JSONArray(actions);
                    int index = 0;
                    // Linear search for the target action, compared ignoring case. Running off the
                    // end returns, so only arrays containing it get past the loop; for example,
                    // ["x", target] breaks at index 1.
                    while (true) {
                        if (index < actionsList.length()) {
                            String action = actionsList.getString(index);
                            if (actionName.equalsIgnoreCase(action)) {
                                break;
                            }
                            index++;
                        } else {
                            return;
                        }
                    }
                } catch (JSONException ex) {
                    // An extra that cannot be parsed as a JSON array is reported as an error event
                    // and stops handling.
                    EventReporter.reportError(AuthEventType.ONE_DT_BROADCAST_ERROR, ex);
                    return;
                }
                String message = StringDecoder.decode(14359);
                LogManager.debug(StringDecoder.decode(14360), message);
                if (authManager.serviceClient.isConnected()) {
                    LogManager.debug(StringDecoder.decode(14361), message);
                    IgniteServiceDecorator ignite = authManager.igniteDecorator;
                    if (ignite != null) {
                        LogManager.debug(StringDecoder.decode(14363), StringDecoder.decode(14362));
                        // The pending flag is set before reconnect is called, so it is already
                        // true when the reconnect starts.
                        ignite.requestPending.set(true);
                    }
                    authManager.serviceClient.reconnect();
                } else {
                    // When not connected, the session property is requested straight away rather
                    // than through a reconnect.
                    IgniteServiceDecorator ignite = authManager.igniteDecorator;
                    if (ignite != null) {
                        ignite.requestSessionProperty();
                    }
                }
            }
        }
    }
}
