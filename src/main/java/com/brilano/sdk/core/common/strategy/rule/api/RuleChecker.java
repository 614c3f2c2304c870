package com.brilano.sdk.core.common.strategy.rule.api;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.ConfigEntry;

/** A placement's rule plug-in: the rule an offer matches (so it is held back), or null. */
public interface RuleChecker {
    ConfigEntry findMatchingRule(AdOffer offer);
}
