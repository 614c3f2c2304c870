package com.jalrilio.duanju.ui.home.cache.videocache;

import com.danikula.myvideocache.file.Md5FileNameGenerator;

/**
 * Names a url's cache file after the url without its query, so signed urls of one video share
 * one file. Used by the proxy and by the pre-cache tasks, which must agree on the names.
 */
public class CustomFileNameGenerator extends Md5FileNameGenerator {
    public CustomFileNameGenerator() {
    }

    public CustomFileNameGenerator(int flags) {
    }

    @Override
    public String generate(String url) {
        int query = url.indexOf('?');
        return super.generate(query >= 0 ? url.substring(0, query) : url);
    }
}
