package com.brilano.sdk.core.common.consent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * The consent form ConsentManager shows through a consent platform. No consent platform is in the
 * app (a consent service is not rebuilt), so no form is available: showing one answers an error,
 * and the form counts as done once a platform has stored the user's consent (ConsentStore).
 */
public final class ConsentUi {
    /** Told how a shown form ended. */
    public interface Callback {
        void onError(String error);

        void onResult(boolean success);
    }

    private final Context context;

    private ConsentUi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConsentUi from(Context context) {
        return new ConsentUi(context);
    }

    public boolean isFormAvailable() {
        return false;
    }

    public boolean isDone() {
        return !TextUtils.isEmpty(ConsentStore.getInstance(context).getConsentString());
    }

    public void showForm(Activity activity, Callback callback) {
        if (callback != null) {
            callback.onError("no consent form is available");
        }
    }
}
