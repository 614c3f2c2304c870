package com.fyber.inneractive.sdk.player;

import java.util.HashMap;

/**
 * The click macros of VAST tracking urls, by the text that stands for them in a url. Their names are
 * hidden strings that the tree lacks, so none is registered and click urls keep their macros.
 */
public final class k extends HashMap<String, m> {
}
