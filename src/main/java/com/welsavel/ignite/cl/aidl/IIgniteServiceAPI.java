package com.welsavel.ignite.cl.aidl;

import android.os.Bundle;
import android.os.RemoteException;

import com.welsavel.ignite.authenticator.callbacks.CallbackRegistry;

/** The device's authentication service, as the bound binder exposes it. */
public interface IIgniteServiceAPI {
    void getProperty(String name, Bundle params, Bundle extras, CallbackRegistry callback) throws RemoteException;
}
