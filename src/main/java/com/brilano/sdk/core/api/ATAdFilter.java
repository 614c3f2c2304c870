package com.brilano.sdk.core.api;

import com.brilano.sdk.core.common.config2.AdFilterInfo;

/**
 * A placement's ad filter that the app registers (SdkCore.putAdFilter): it sees an offer before
 * the placement uses it and returns the error that rejects it, or null to let it through.
 */
public interface ATAdFilter {
    AdError doFilter(AdFilterInfo info);
}
