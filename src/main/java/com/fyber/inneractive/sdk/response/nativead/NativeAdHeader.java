package com.fyber.inneractive.sdk.response.nativead;

import java.util.ArrayList;
import java.util.List;

/** A native ad's header assets: its title, subtitle and the list of values shown with them. */
public class NativeAdHeader {
    public String title;
    public String subtitle;
    public final List<String> values = new ArrayList<>();
}
