package com.kwai.network.core;

/** The extra-info service that MaxInitComponent registers; nothing in the part looks it up yet. */
public interface ExtraInfoProvider {
}
