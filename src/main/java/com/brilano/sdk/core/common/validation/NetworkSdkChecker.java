/*
 * Uses reflection to check whether a mediation class, and the network SDK class it names, can be
 * loaded, and builds a CheckResult describing the first one found missing. checkNetworkSdk loads
 * the mediation class by name and calls its no-argument static getter. If the returned object is
 * an ATInitMediation, it tries to load the class named by getNetworkSDKClass. The singleton
 * instance holds the dialogShown flag that DialogRunnable sets once its warning dialog appears,
 * and getDialogShown exposes that flag statically. trackActivity forwards a non-null activity to
 * SdkCore.
 */
package com.brilano.sdk.core.common.validation;

import android.app.Activity;
import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ResourceUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkSdkChecker {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile NetworkSdkChecker instance;
    private final String tag = SigL360.d(16469);
    
    /**
     * checkNetworkSdk itself only returns CLASS_NOT_FOUND, SDK_CLASS_MISSING or null.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_CLASS_NOT_FOUND = 1;
    public static final int STATUS_SDK_CLASS_MISSING = 2;
    public static final int STATUS_UNAVAILABLE = 3;
    
    /**
     * Starts false and is set to true from DialogRunnable's onShow listener; nothing in this class
     * resets it.
     */
    private final AtomicBoolean dialogShown = new AtomicBoolean(false);

    private NetworkSdkChecker() {
    }

    public static NetworkSdkChecker getInstance() {
        if (instance == null) {
            synchronized (NetworkSdkChecker.class) {
                if (instance == null) {
                    instance = new NetworkSdkChecker();
                }
            }
        }
        return instance;
    }

    // Returns null unless the mediation class or its network SDK class is found missing.
    public static CheckResult checkNetworkSdk(android.content.Context context) {
        // Argument substituted into the localized message's format placeholder; both failure
        // branches use it.
        String formatArg = SigL360.d(16470);
        String resType = SigL360.d(6189);
        String mediationClassName = SigL360.d(16471);
        
        try {
            Class<?> initMediationClass;
            initMediationClass = Class.forName(mediationClassName);
            Method getInstanceMethod = initMediationClass.getDeclaredMethod(SigL360.d(11706));
            Object instanceObject = getInstanceMethod.invoke(null);
            
            try {
                // A null getter result, or one of another type, skips the SDK check and falls
                // through to return null.
                if (instanceObject != null && instanceObject instanceof ATInitMediation) {
                    ATInitMediation initMediation = (ATInitMediation) instanceObject;
                    String sdkClassName = initMediation.getNetworkSDKClass();
                    try {
                        Class.forName(sdkClassName);
                    } catch (Throwable e) {
                        String message = SigL360.d(16472);
                        if (context != null) {
                            // If this lookup or getString throws, the exception escapes this catch
                            // to the one below, and the method returns null rather than a result.
                            int resId = ResourceUtils.getResourceId(context, SigL360.d(16473), resType);
                            message = context.getResources().getString(resId);
                            try {
                                // A format failure keeps the unformatted resource string instead
                                // of abandoning the result.
                                message = String.format(message, formatArg);
                            } catch (Throwable ignored) {
                            }
                        }
                        return new CheckResult(STATUS_SDK_CLASS_MISSING, message, e.getMessage());
                    }
                }
            } catch (Throwable e) {
            }
            
            return null;
        } catch (Throwable e) {
            try {
                String message = SigL360.d(16474);
                if (context != null) {
                    int resId = ResourceUtils.getResourceId(context, SigL360.d(16475), resType);
                    message = context.getResources().getString(resId);
                    try {
                        message = String.format(message, formatArg);
                    } catch (Throwable ignored) {
                    }
                }
                return new CheckResult(STATUS_CLASS_NOT_FOUND, message, e.getMessage());
            } catch (Throwable resourceError) {
                // A failed resource lookup here yields null, the same value as a passing check.
                return null;
            }
        }
    }

    private static void trackActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Null activities are ignored, so SdkCore is not called with null.
        SdkCore.getInstance().setActivity(activity);
    }
    
    /**
     * Static accessor that lets DialogRunnable's listener reach the private flag; the caller must
     * pass a non-null instance.
     */
    public static AtomicBoolean getDialogShown(NetworkSdkChecker instance) {
        return instance.dialogShown;
    }
}
