package com.kwai.network.core;

/** The registered AdapterService. */
public class AdapterServiceImpl implements AdapterService {
}
