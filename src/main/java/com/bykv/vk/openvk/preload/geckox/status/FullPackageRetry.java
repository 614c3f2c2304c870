/*
 * Supplies the download stage with successive full-package URLs of an UpdatePackage and decides
 * whether a failed attempt should move on to the next URL. nextInput and shouldRetry share
 * urlIndex, so each nextInput call uses up one URL.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import android.net.Uri;
import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.download.NetworkException;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.pipeline.RetryInterceptor;

import java.util.List;

public class FullPackageRetry extends RetryInterceptor {

    private int urlIndex = 0;

    @Override
    public final Object nextInput() {
        UpdatePackage upackage = (UpdatePackage) getInput();

        // The post-increment advances the cursor; with two URLs, calls use index 0 then 1, leaving
        // urlIndex at 2.
        return new Pair<>(Uri.parse(upackage.getFullPackage().getUrlList().get(urlIndex++)), upackage);
    }

    @Override
    public final boolean shouldRetry(Throwable exception) {

        GeckoLogger.w(StringDecoder.decode(8306), StringDecoder.decode(84209), exception);

        List<String> urlList = ((UpdatePackage) getInput()).getFullPackage().getUrlList();

        // Once urlIndex reaches the list size, every URL has been handed out, so no error type
        // gets a retry.
        if (urlIndex >= urlList.size()) {
            return false;
        }

        // Only download and network failures move on to the next URL; any other Throwable ends the
        // retries.
        if (exception instanceof com.bykv.vk.openvk.preload.geckox.download.DownloadException || exception instanceof NetworkException) {
            return true;
        }

        return false;
    }
}
