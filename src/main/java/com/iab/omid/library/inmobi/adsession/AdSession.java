package com.iab.omid.library.inmobi.adsession;

import android.view.View;

import com.iab.omid.library.inmobi.utils.g;

/** One measured ad: started once its view is registered, finished when the ad goes away. */
public abstract class AdSession {
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        g.a();
        g.a(configuration, "AdSessionConfiguration is null");
        g.a(context, "AdSessionContext is null");
        return new a_2(configuration, context);
    }

    public abstract void start();

    public abstract void finish();

    public abstract void registerAdView(View adView);

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason);

    public abstract void error(ErrorType errorType, String message);

    public abstract String getAdSessionId();
}
