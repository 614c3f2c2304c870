package com.moloco.sdk.publisher;

import android.content.Context;

import com.moloco.sdk.publisher.init.MolocoInitParams;

/** The SDK's public entry: init and the bid token, done by MolocoInitializer. */
public class Moloco {

    public static boolean isInitialized() {
        return MolocoInitializer.INSTANCE.isInitialized();
    }

    public static void initialize(MolocoInitParams initParams, MolocoInitializationListener listener) {
        MolocoInitializer.INSTANCE.initialize(initParams, listener);
    }

    public static void getBidToken(MediationInfo mediationInfo, Context context, MolocoBidTokenListener listener) {
        MolocoInitializer.INSTANCE.getBidToken(mediationInfo, context, listener);
    }
}
