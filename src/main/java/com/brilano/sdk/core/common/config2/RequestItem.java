package com.brilano.sdk.core.common.config2;

/**
 * An ad item that came with a request of its own (an ADX or own-ad response): the reporter adds
 * its request id to the item's events.
 */
public abstract class RequestItem extends BaseRequest {
}
