package com.kwai.network.core;

/** The registered ExtraInfoProvider. */
public class ExtraInfo implements ExtraInfoProvider {
}
