package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase Installations' registrar (not served): builds the installations component
 * from the container's app context.
 */
public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {}

    public static FirebaseInstallations createInstallations(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}
