package com.fyber.inneractive.sdk.dv;

import com.fyber.inneractive.sdk.response.ResponseParser;

/** A parser of answers that carry a third-party (DV) ad: its body is passed on as it came. */
public abstract class DvResponseParser extends ResponseParser {
}
