/*
 * STAND-IN for AppLovin MAX AppLovinSdkSettings: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.sdk;

import android.net.Uri;

public class AppLovinSdkSettings {
    public interface TermsAndPrivacyPolicyFlowSettings {
        void setEnabled(boolean enabled);

        void setPrivacyPolicyUri(Uri uri);

        void setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography geography);
    }

    public boolean verboseLogging;
    public boolean creativeDebuggerEnabled;
    public boolean termsFlowEnabled;
    public Uri privacyPolicyUri;
    public AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography;

    private final TermsAndPrivacyPolicyFlowSettings flowSettings = new TermsAndPrivacyPolicyFlowSettings() {
        @Override
        public void setEnabled(boolean enabled) {
            termsFlowEnabled = enabled;
        }

        @Override
        public void setPrivacyPolicyUri(Uri uri) {
            privacyPolicyUri = uri;
        }

        @Override
        public void setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography geography) {
            debugUserGeography = geography;
        }
    };

    public void setVerboseLogging(boolean verbose) {
        this.verboseLogging = verbose;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        this.creativeDebuggerEnabled = enabled;
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return flowSettings;
    }
}
