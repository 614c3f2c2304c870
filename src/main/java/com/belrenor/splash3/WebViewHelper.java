/*
 * Static helpers that prepare WebViews used for ads: cookie setup, the third-party cookie policy,
 * the geolocation permission prompt, and a full settings and client configuration.
 * configureWebView sets JavaScript, storage, zoom and media options and calls two hidden
 * WebSettings methods by reflection. It also points database and geolocation storage at the SDK
 * core's path and installs a BaseWebViewClient that carries the callback. showLocationPrompt
 * answers a page's geolocation request, first through the SDK's handlers and otherwise through a
 * dialog.
 */
package com.belrenor.splash3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.SigL360;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.provider.AdIdProvider;
import com.belrenor.params.AdParams2;
import com.belrenor.webclient.AdWebCallback;
import com.belrenor.webclient.BaseWebViewClient;

import java.lang.reflect.Method;

public abstract class WebViewHelper {
    /**
     * CookieSyncManager.getInstance throws unless createInstance has run, so the create call must
     * come first.
     */
    public static void initCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * A handler from SdkCore that answers true takes over the request. If the handler is absent,
     * returns false or throws, the method goes on to the dialog path.
     */
    public static void showLocationPrompt(final Context context, final String str, final GeolocationPermissions.Callback callback) {
        int resId;
        String stringResType = SigL360.d(6189);
        try {
            AdParams2 adParams2 = SdkCore.getInstance().getHandlers();
            if (adParams2 != null && adParams2.onGeolocationPermissionsShowPrompt(str, callback)) {
                return;
            }
        } catch (Throwable e) {
        }
        try {
            String permission = SigL360.d(2373);
            // The dialog is built only when the check returns 0,
            // PackageManager.PERMISSION_GRANTED. Otherwise nothing is shown and the callback is
            // not invoked here.
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == 0) {
                String themeResName = SigL360.d(16468);
                String themeResType = SigL360.d(12247);
                // The dialog theme and all three strings are looked up by name at runtime, and
                // stringResType is shared by the three string lookups.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceUtils.getResId(context, themeResName, themeResType));
                String messageResName = SigL360.d(50573);
                resId = ResourceUtils.getResId(context, messageResName, stringResType);
                String messageText = context.getString(resId);

                // The dialog is cancelable; cancelling calls neither button listener, so the
                // callback is answered with a denial from the cancel listener.
                AlertDialog.Builder message = builder.setMessage(messageText).setCancelable(true);
                message.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(str, false, false);
                    }
                });
                String positiveResName = SigL360.d(50574);
                resId = ResourceUtils.getResId(context, positiveResName, stringResType);
                String positiveText = context.getString(resId);
                // Both button listeners receive the origin and the callback, which they need to
                // answer the request.
                AlertDialog.Builder positiveButton = message.setPositiveButton(positiveText, new CampaignListener(str, callback));
                String negativeResName = SigL360.d(50575);
                resId = ResourceUtils.getResId(context, negativeResName, stringResType);
                String negativeText = context.getString(resId);
                positiveButton.setNegativeButton(negativeText, new ConfigService(str, callback));
                builder.create().show();
            }
        } catch (Throwable e) {
            // Any failure while building or showing the dialog is printed and swallowed.
            e.printStackTrace();
        }
    }

    public static void enableThirdPartyCookies(WebView webView) {
        if (webView == null) {
            return;
        }
        // Third-party cookies for this WebView follow whether AdIdProvider reports itself enabled
        // for the WebView's context. A null WebView is ignored.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, AdIdProvider.getInstance(webView.getContext()).isEnabled());
    }

    /**
     * Expects a non-null WebView. isSplash is passed to the client and decides whether the ad
     * request's web setting is copied into it.
     */
    public static void configureWebView(WebView webView, AdWebCallback adJsCallback, boolean isSplash) {
        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocus();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File access is off and mixed content is never allowed, while JavaScript, DOM storage and
        // databases are on.
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSavePassword(false);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Throwable is caught so that a mode setter missing on older platforms only prints a trace
        // and configuration goes on.
        try {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Hidden WebSettings methods are called through reflection; failures are ignored
        try {
            Class<?> wsCls = WebSettings.class;
            String encodedName = SigL360.d(44449);
            String methodName = CryptoUtil.decode(encodedName);
            Class<?>[] param = {Integer.TYPE};
            // getDeclaredMethod finds only methods declared on WebSettings itself, and invoke then
            // dispatches to the WebView's concrete settings object.
            Method intMethod = wsCls.getDeclaredMethod(methodName, param);
            intMethod.setAccessible(true);
            intMethod.invoke(settings, 0);
        } catch (Throwable e) {
        }
        try {
            Class<?> wsCls2 = WebSettings.class;
            String boolMethodName = SigL360.d(23133);
            Class<?>[] param2 = {Boolean.TYPE};
            Method boolMethod = wsCls2.getDeclaredMethod(boolMethodName, param2);
            boolMethod.setAccessible(true);
            boolMethod.invoke(settings, false);
        } catch (Exception e) {
        }
        settings.setDatabaseEnabled(true);
        // The same SDK core value serves as both the database path and the geolocation database
        // path.
        String lastSessionPath = SdkCore.getInstance().lastSessionKey;
        settings.setDatabasePath(lastSessionPath);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(lastSessionPath);
        BaseWebViewClient baseWebViewClient = new BaseWebViewClient(adJsCallback);
        // For splash views, the client copies the web setting from the ad request of the
        // callback's ad content. Any failure here is ignored, and the client is still installed.
        try {
            baseWebViewClient.isSplash = isSplash;
            if (isSplash) {
                AdWebCallback outerAdData = baseWebViewClient.adCallback;
                if (outerAdData != null) {
                    BaseAdData baseAdContent = outerAdData.getBaseAdContent();
                    if (baseAdContent != null && baseAdContent.adRequest != null) {
                        baseWebViewClient.webSetting = baseAdContent.adRequest.webSetting;
                    }
                }
            }
        } catch (Throwable e) {
        }
        webView.setWebViewClient(baseWebViewClient);
    }
}
