package com.kwai.network.core;

/** The NodeService that BaseAdView2 registers; written from that call alone. */
public class DefaultNodeService implements NodeService {
}
