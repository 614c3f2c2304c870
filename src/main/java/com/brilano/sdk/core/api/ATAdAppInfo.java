package com.brilano.sdk.core.api;

/**
 * The advertised app's details a native ad may carry (publisher, version and its privacy,
 * permission and function pages), as the mixed native ad copies them; a network's ad supplies them.
 */
public abstract class ATAdAppInfo {
    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract String getFunctionUrl();
}
