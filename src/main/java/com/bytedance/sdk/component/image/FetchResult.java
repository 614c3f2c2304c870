package com.bytedance.sdk.component.image;

/** What an ImageFetcher answers; model.FetchResponse is the one kind the tree makes. */
public interface FetchResult {
}
