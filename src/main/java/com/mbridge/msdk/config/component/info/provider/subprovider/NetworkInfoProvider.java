/*
 * Tracks the connection kind, cellular generation and proxy state in public fields of a singleton.
 * The constructor and refresh call initManagers, which gets the connectivity and telephony
 * services once. On Android 12 and later it also registers DisplayInfoCallback, which upgrades the
 * generation from display override types. refresh then reads the active network's capabilities on
 * the serial pool, so the fields change asynchronously. Readers see whatever the last update or
 * callback wrote. toGeneration turns TelephonyManager network type constants into 2 to 5, with 0
 * for unknown.
 */
package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class NetworkInfoProvider {
    // instance
    private static volatile NetworkInfoProvider instance;
    // 网络连接管理器
    private ConnectivityManager connectivityManager;
    // 管理Sim卡
    private TelephonyManager telephonyManager;

    // 网络类型
    public int networkTypeCode = 0;
    // 网络类型描述
    public String networkTypeName = StringDecoder.decode(1095);
    // 代理类型
    public int proxyStatus = 0;

    /**
     * Managers and the callback are set up here the first time an SDK context is available.
     */
    private NetworkInfoProvider() {
        initManagers();
    }

    /**
     * Example: 13 (LTE) gives 4 and 20 (NR) gives 5; any unlisted value gives 0.
     */
    private int toGeneration(int t) {
        switch (t) {
            case 16: // NETWORK_TYPE_GSM
            case 1:  // NETWORK_TYPE_GPRS
            case 2:  // NETWORK_TYPE_EDGE
            case 4:  // NETWORK_TYPE_CDMA
            case 7:  // NETWORK_TYPE_1xRTT
            case 11: // NETWORK_TYPE_IDEN
                return 2;

            case 3:  // NETWORK_TYPE_UMTS
            case 5:  // NETWORK_TYPE_EVDO_0
            case 6:  // NETWORK_TYPE_EVDO_A
            case 8:  // NETWORK_TYPE_HSDPA
            case 9:  // NETWORK_TYPE_HSUPA
            case 10: // NETWORK_TYPE_HSPA
            case 12: // NETWORK_TYPE_EVDO_B
            case 14: // NETWORK_TYPE_EHRPD
            case 15: // NETWORK_TYPE_HSPAP
            case 17: // NETWORK_TYPE_TD_SCDMA
                return 3;

            case 13: // NETWORK_TYPE_LTE
            case 18: // NETWORK_TYPE_IWLAN
            case 19: // NETWORK_TYPE_LTE_CA
                return 4;

            case 20: // NETWORK_TYPE_NR
                return 5;

            case 0:  // NETWORK_TYPE_UNKNOWN
            default:
                return 0;
        }
    }

    // 初始化网络连接管理器和管理Sim卡
    private void initManagers() {
        Context context = SdkController.getInstance().getContext();
        // With no context the public fields go back to their defaults, but the managers stay null,
        // so a later call retries setup.
        if (context == null) {
            // 全部重置为默认值
            networkTypeCode = 0;
            networkTypeName = StringDecoder.decode(1095);
            proxyStatus = 0;
            return;
        }
        // Each manager is fetched only while still null and is then kept for the life of the
        // singleton.
        if (connectivityManager == null || telephonyManager == null) {
            if (connectivityManager == null) {
                // 获取网络连接管理器
                connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            }
            if (telephonyManager == null) {
                // 获取管理Sim卡
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
                // 如果是Android 12 以上，通过注册回调监听网络类型变化
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && telephonyManager != null) {
                    DisplayInfoCallback telephonyCallback = new DisplayInfoCallback();
                    telephonyManager.registerTelephonyCallback(ThreadPoolManager.getSerialPool(), telephonyCallback);
                }
            }
        }
    }

    // 获取实例
    public static NetworkInfoProvider getInstance() {
        // Double-checked locking on the class; the inner test stops a second construction.
        if (instance == null) {
            synchronized (NetworkInfoProvider.class) {
                if (instance == null) {
                    instance = new NetworkInfoProvider();
                }
            }
        }
        return instance;
    }

    // 更新网络信息
    private void updateFromActiveNetwork() {
        // Does nothing until initManagers has got the connectivity service.
        if (connectivityManager == null) {
            return;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
        // A null caps leaves all three fields as they were, and so does a network with neither
        // Wi-Fi nor cellular transport.
        if (caps != null) {
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkTypeCode = 9;
                networkTypeName = StringDecoder.decode(3052);
            }
            // Checked after Wi-Fi, so a network reporting both ends with the cellular generation.
            // The name is overwritten by getDataNetworkGeneration.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkTypeCode = getDataNetworkGeneration();
            }
            // VPN gives 1; otherwise getProxyType gives 2 for a system proxy or 0.
            proxyStatus = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : getProxyType();
        }
    }

    // 手动刷新网络信息
    public void refresh() {
        // Setup runs on the caller's thread; the capability read is queued and finishes later.
        initManagers();
        ThreadPoolManager.getSerialPool().execute(this::updateFromActiveNetwork);
    }

    // 获取数据网络的类型（蜂窝数据网络）
    public int getDataNetworkGeneration() {
        try {
            if (telephonyManager != null) {
                // Needs the phone-state permission on newer Android; the SecurityException thrown
                // without it is caught, and 0 is returned.
                int networkType = telephonyManager.getDataNetworkType();
                // The name becomes the raw type number, for example "13" while the code becomes 4.
                networkTypeName = String.valueOf(networkType);
                return toGeneration(networkType);
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(30927), e.getMessage());
        }
        return 0;
    }

    // 获取数据网络的类型
    public int getNetworkGeneration() {
        try {
            if (telephonyManager != null) {
                // Same as getDataNetworkGeneration but based on getNetworkType, with the same name
                // update and fallback to 0.
                int networkType = telephonyManager.getNetworkType();
                networkTypeName = String.valueOf(networkType);
                return toGeneration(networkType);
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(30927), e.getMessage());
        }
        return 0;
    }

    // 获取代理类型
    public int getProxyType() {
        try {
            String proxyHost = System.getProperty(StringDecoder.decode(492));
            String proxyPort = System.getProperty(StringDecoder.decode(493));
            // A missing port is replaced by a decoded default before parsing. A non-numeric port
            // throws NumberFormatException, which is caught and gives 0.
            proxyPort = TextUtils.isEmpty(proxyPort) ? StringDecoder.decode(6370) : proxyPort;
            int port = Integer.parseInt(proxyPort);
            // Returns 2 only when a host is set and the parsed port is not -1.
            if (!TextUtils.isEmpty(proxyHost) && port != -1) {
                // 代理地址和代理端口都不为空，则返回代理状态为2
                return 2;
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(30927), e.getMessage());
        }
        // 默认情况下，返回代理状态为0
        return 0;
    }

    // 监听网络变化
    public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

        /**
         * Only the four listed override types change the fields; any other value keeps what
         * updateFromActiveNetwork wrote. The LTE cases set only the code, so the name keeps its
         * numeric type.
         */
        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
            switch (telephonyDisplayInfo.getOverrideNetworkType()) {
                case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA:
                case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO:
                    networkTypeCode = 4;
                    break;
                case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
                    networkTypeCode = 5;
                    networkTypeName = StringDecoder.decode(30926);
                    break;
                case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                    networkTypeCode = 5;
                    networkTypeName = StringDecoder.decode(30925);
                    break;
            }
        }
    }
}
