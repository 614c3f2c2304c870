package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/sp/px conversions from the context's display metrics.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** A WebView's content height (in dp) as pixels on this screen. */
    public static int getScaledHeight(Context context, int contentHeight) {
        return dpToPx(context, contentHeight);
    }

    /** Shows or hides a view (its visibility: View.VISIBLE, INVISIBLE or GONE). */
    public static void setDisplayMode(android.view.View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** What a view shows now, drawn into a bitmap; null while it has no size. */
    public static android.graphics.Bitmap captureBitmap(android.view.View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** A page's screenshot as an event of the ad: the page, its render start and the picture (JPEG, Base64); the keys are this class's own. */
    public static void reportScreenshot(com.bytedance.sdk.openadsdk.core.model.AdModel ad, String tag, String label, android.graphics.Bitmap bitmap, String url, long renderStartTime) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 50, out);
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("url", url);
            extra.put("render_start", renderStartTime);
            extra.put("image", android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP));
        } catch (org.json.JSONException ignored) {
        }
        com.bytedance.sdk.openadsdk.report.EventReporter.reportStringJson(ad, tag, label, extra);
    }

    private static volatile float appDensity;

    /** Reads the app's screen density once (init.SdkInitializer). */
    public static void init(Context context) {
        if (context != null) {
            appDensity = getDensity(context);
        }
    }

    /** Where a view stands on the screen (x, y); {0, 0} without a view. */
    public static int[] getLocationOnScreen(android.view.View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /** A view's width and height; {0, 0} without a view. */
    public static int[] getSize(android.view.View view) {
        return view == null ? new int[2] : new int[]{view.getWidth(), view.getHeight()};
    }

    /** Sets a view's bottom margin (px), where its layout has margins (the reward screen's safe area). */
    public static void applyBottomMargin(android.view.View view, int bottomMargin) {
        if (view != null && view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottomMargin;
            view.requestLayout();
        }
    }

    /** Sets a view's opacity (0 to 1); nothing for a null view. */
    public static void setAlpha(android.view.View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}
