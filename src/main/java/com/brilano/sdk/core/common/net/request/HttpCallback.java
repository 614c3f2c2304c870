package com.brilano.sdk.core.common.net.request;

/**
 * What a queued request (HttpCall.enqueue) is handed; the tree's calls call no member of it.
 */
public interface HttpCallback {
}
