package com.kwai.network.core;

/** A text span's three index lists as a style gives them (SettingsMessage.TextSpan.indexGroup). */
public class IndexGroupSpec {
    public IndexArraySpec first;
    public IndexArraySpec second;
    public IndexArraySpec third;
}
