package com.belrenor.webbridge3;

/** One MRAID command read from a page's prompt message: its name and its query as a JSON object's text. */
public final class UrlParams {
    public String command;
    public String params;
}
