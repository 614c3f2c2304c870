package com.kwai.network.core;

/** The service ContentManager hands its Container; no caller uses a member of it yet. */
public interface WaxService {
}
