package com.kwai.network.core;

/**
 * The loader settings ViewUtils.newLoaderConfig makes. Written from that one call: nothing calls it
 * or reads a setting, so it holds none.
 */
public class LoaderConfig {
}
