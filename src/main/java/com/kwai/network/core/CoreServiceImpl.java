package com.kwai.network.core;

/** The registered CoreService. */
public class CoreServiceImpl implements CoreService {
}
