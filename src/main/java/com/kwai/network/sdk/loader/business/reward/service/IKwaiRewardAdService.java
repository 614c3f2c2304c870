package com.kwai.network.sdk.loader.business.reward.service;

import com.kwai.network.sdk.loader.common.interf.IKwaiAdCreator;

/** The reward format's service, registered by its module. */
public interface IKwaiRewardAdService extends IKwaiAdCreator {
}
