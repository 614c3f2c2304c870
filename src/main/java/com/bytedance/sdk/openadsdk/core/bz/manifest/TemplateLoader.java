/*
 * Base for loaders that turn an ad description into AdData. The constructor derives an aspect
 * ratio and a width in density-independent units from the view size, and subclasses pass these on
 * to parsing. readContent downloads a nested description and counts each attempt in retryCount,
 * allowing at most five. Failures are reported through reportError. errorCode, retryCount and
 * loadStatus are mutable state that subclasses set while parsing.
 */
package com.bytedance.sdk.openadsdk.core.bz.manifest;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告加载处理的基类
 */
public abstract class TemplateLoader {

    protected final Context appContext;
    public LoadStatus loadStatus;

    public int retryCount;
    public int errorCode;
    protected int widthDp = 0;
    protected double aspectRatio = 0;

    public TemplateLoader(Context context, int viewWidth, int viewHeight) {
        if (viewHeight > 0 && viewWidth > 0) {
            // Set only when both sides are positive. For example, 320x50 gives 6.4, and a zero
            // height leaves the ratio at 0 instead of dividing by zero.
            this.aspectRatio = (double) viewWidth / viewHeight;
        }
        final float density = DisplayUtils.getDensity(context);
        if (density != 0 && viewWidth > 0) {
            // For example, 640 pixels at density 2.0 gives 320. The value stays 0 when the density
            // is zero or the width is not positive.
            widthDp = (int) (viewWidth / density);
        }
        appContext = context.getApplicationContext();
    }

    public abstract AdData parse(String str, File file, List<TrackerItem> list);

    public String readContent(String url, List<TrackerItem> resources) {
        // The counter grows before the null check, so a null url still uses up one of the five
        // attempts.
        if (retryCount >= 5) return null;
        retryCount += 1;
        if (url == null) return null;
        String result = null;
        try {
            GetRequest2 get2 = ImageManager.getInstance().getRequestClient().newGetRequest();
            get2.setUrl(url);

            CacheResponse cacheResponse = get2.execute();
            try {
                result = cacheResponse.getBody();
            } finally {
                cacheResponse.close();
            }

        } catch (Exception e) {
            reportError(e, 0);
            if (!resources.isEmpty()) {
                // On a failed fetch the collected tracker items go to TrackerItem.track with the
                // default type. resources must be non-null, or isEmpty throws out of the catch
                // block.
                TrackerItem.track(null, resources, ImpressionTracker.DEFAULT, -1L, null, null);
            }
        }
        return result;
    }

    public void reportError(Exception e, int fileType) {
        try {
            final JSONObject object = new JSONObject();
            object.put(SigL360.d(240), e.getMessage());
            object.put(SigL360.d(1281), fileType);
            ReportManager.getInstance().reportJson(SigL360.d(75553), object);
        } catch (Exception exception) {
            //ignore
        }
    }

    public boolean isVersionUnsupported(String version) {
        if (TextUtils.isEmpty(version)) return true;
        try {
            // Empty, non-numeric and below-2 versions all count as unsupported. For example, "3"
            // passes, and "1.5" fails to parse, so it is rejected.
            return Integer.parseInt(version) < 2;
        } catch (NumberFormatException e) {
            return true;
        }
    }


    public static class LoadStatus {

        public int errorCode, retryCount;
        public boolean isEmpty;
    }

}
