package com.kwai.network.core;

/** The context a result comes with; no caller reads a member of it yet. */
public class ResultContext {
}
