package com.belrenor.http;

/** The body of an answered HTTP call. */
public abstract class ResponseBody {
    /** The body as text: with its line breaks kept, or as one line without them. */
    public abstract String toText(boolean keepLineBreaks);
}
