package com.belrenor.urlscheme;

// Says whether a URL is one to handle.
public interface UrlFilter {
    boolean accept(String url);
}
