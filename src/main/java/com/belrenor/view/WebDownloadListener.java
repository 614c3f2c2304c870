/*
 * Handles downloads started from the landing-page WebView. When the ad's settings carry a download
 * policy other than 2, the download is blocked with a toast and nothing else changes. Otherwise
 * the URL goes to an app-level click handler when deep-link data exists, or to DeepLinkHandler.
 * The view records which path ran in clickAction and downloadHandleType, then marks downloadState
 * 2.
 */
package com.belrenor.view;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.IOfferClickHandler;
import com.belrenor.sdk.basead.ui.animplayerview.WebLandpagePlayerView;
import com.belrenor.browser.DeepLinkHandler;

/**
 * WebLandpageDownloadListener
 */
public final class WebDownloadListener implements DownloadListener
{
    public final WebLandpagePlayerView landpageView;
    public final Context context;

    public WebDownloadListener(WebLandpagePlayerView landpageView, Context context)
    {
        this.landpageView = landpageView;
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url,
                                final String userAgent,
                                final String contentDisposition,
                                final String mimeType,
                                final long contentLength)
    {
        com.belrenor.core.SdkCore.getInstance().getClass();
        WebLandpagePlayerView landpageView = this.landpageView;
        AdRequestInfo info = landpageView.adRequestInfo;
        if (info != null) {
            AdSettings2 settings = info.extraInfo;
            // Missing request info or missing settings means no block; only a non-null settings
            // object with a policy other than 2 blocks.
            if (settings != null && settings.downloadPolicy != 2) {
                landpageView.downloadBlocked = true;
                try {
                    com.belrenor.core.SdkCore sdkCore = com.belrenor.core.SdkCore.getInstance();
                    // The toast text comes from a resource id looked up by decoded name and type.
                    // Any failure there is ignored, and the download still stays blocked.
                    Toast.makeText(sdkCore.appContext,
                            com.belrenor.device2.ResourceUtils.getResourceId(sdkCore.appContext,
                                    StringDecoder.decode(24062), StringDecoder.decode(6189)), Toast.LENGTH_SHORT).show();
                } catch (Throwable ignored) {}
                return;
            }
        }

        BaseAdData baseAdData = landpageView.adData;
        // The handler path needs ad data, request info and a non-empty deepLinkUrl, and it is
        // passed the download URL, not the deep link.
        if (baseAdData != null && info != null && !TextUtils.isEmpty(baseAdData.deepLinkUrl)) {
            IOfferClickHandler handler = landpageView.offerClickHandler;
            // clickAction 6 with handle type 1 means the handler accepted the URL. A missing
            // handler or a false return falls back to DeepLinkHandler, with clickAction 7 and
            // handle type 2.
            if (handler != null && handler.startDataFetchApp(context, landpageView.adData, landpageView.adRequestInfo, url)) {
                landpageView.clickAction = 6;
                landpageView.downloadHandleType = 1;
            } else {
                landpageView.downloadHandleType = 2;
                DeepLinkHandler.open(url);
                landpageView.clickAction = 7;
            }
        } else {
            // Without deep-link data, downloadHandleType is left as it was.
            landpageView.clickAction = 11;
            DeepLinkHandler.open(url);
        }
        // Every non-blocked path reaches this line after the URL has been passed on.
        landpageView.downloadState = 2;
    }
}
