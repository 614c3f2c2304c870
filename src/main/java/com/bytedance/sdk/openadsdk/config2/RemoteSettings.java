/*
 * Holds one shared set of on/off flags, a request timeout and lists of positive integer IDs, all
 * read from SettingsHelper. getInstance creates the single instance lazily under a lock on
 * CoreLock. Construction queues fetchSettings on the HandlerHolder handler, so the getters return
 * Java defaults (false, 0, null arrays) until that task has run. Most list settings are strings
 * split into segments: the first segment is parsed into IDs, and a one- or two-segment value's
 * last segment is compared with a fixed string to set a flag.
 */
package com.bytedance.sdk.openadsdk.config2;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.CoreLock;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * SDK配置类
 * 从设置中读取开关与ID列表
 */
public class RemoteSettings {
    private static volatile RemoteSettings instance;

    // 开关配置
    private boolean debugEnabled;
    private boolean splashEnabled;
    private boolean nativeEnabled;
    private boolean drawEnabled;
    private boolean bannerEnabled;
    private boolean interstitialEnabled;
    private boolean rewardEnabled;
    private boolean videoEnabled;
    private boolean appOpenEnabled;
    private int requestTimeout;

    // ID配置
    private int[] splashIds;
    private int[] nativeIds;
    private int[] drawIds;
    private int[] bannerIds;
    private int[] interstitialIds;
    private int[] rewardIds;

    private RemoteSettings() {
        fetchSettings();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the volatile instance is set,
     * and the second check stops two threads that both saw null from each building an instance.
     */
    public static RemoteSettings getInstance() {
        if (instance == null) {
            synchronized (CoreLock.class) {
                if (instance == null) {
                    instance = new RemoteSettings();
                }
            }
        }
        return instance;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public boolean getRewardEnabled() {
        return rewardEnabled;
    }

    public int[] getInterstitialIds() {
        return interstitialIds;
    }

    public boolean getBannerEnabled() {
        return bannerEnabled;
    }

    public int[] getRewardIds() {
        return rewardIds;
    }

    public int[] getNativeIds() {
        return nativeIds;
    }

    public boolean getAppOpenEnabled() {
        return appOpenEnabled;
    }

    public int[] getBannerIds() {
        return bannerIds;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int[] getSplashIds() {
        return splashIds;
    }

    public boolean getSplashEnabled() {
        return splashEnabled;
    }

    public int[] getDrawIds() {
        return drawIds;
    }

    public boolean getNativeEnabled() {
        return nativeEnabled;
    }

    public boolean getInterstitialEnabled() {
        return interstitialEnabled;
    }

    public boolean getDrawEnabled() {
        return drawEnabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    /**
     * The reads run on the handler's thread, not the caller's, and a repeated call re-reads and
     * overwrites the fields. When the debug flag reads false, only debugEnabled is written and
     * every other field keeps its previous value, so after the first call they stay at Java
     * defaults.
     */
    public void fetchSettings() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                debugEnabled = SettingsHelper.getBoolean(SigL360.d(13990), false);
                if (!debugEnabled) return;
                // Any failure ends the block silently: fields assigned before the failing read
                // keep their new values, and the rest keep their old ones.
                try {
                    appOpenEnabled = SettingsHelper.getBoolean(SigL360.d(13991), false);

                    requestTimeout = SettingsHelper.getInt(SigL360.d(13992), 10000);

                    rewardEnabled = SettingsHelper.getBoolean(SigL360.d(13993), true);

                    // Each of these values is split into segments, and parseFirstIntArray splits
                    // the first segment again to get the IDs.
                    String[] splash = SettingsHelper.getString(SigL360.d(13994), SigL360.d(13989)).split(SigL360.d(4383));
                    String[] draw = SettingsHelper.getString(SigL360.d(13995), SigL360.d(13989)).split(SigL360.d(4383));
                    String[] video = SettingsHelper.getString(SigL360.d(13996), SigL360.d(13989)).split(SigL360.d(4383));
                    // This value is split with the same separator that parseFirstIntArray uses
                    // inside a segment, so it is read as a bare ID list with no flag segment.
                    String[] banner = SettingsHelper.getString(SigL360.d(13997), SigL360.d(13998)).split(SigL360.d(587));

                    // Flags pair with the arrays by position: splash sets nativeEnabled, draw sets
                    // videoEnabled and video sets bannerEnabled.
                    nativeEnabled = matchesDebugFlag(splash);
                    videoEnabled = matchesDebugFlag(draw);
                    bannerEnabled = matchesDebugFlag(video);

                    splashIds = parseFirstIntArray(splash);
                    nativeIds = parseFirstIntArray(draw);
                    drawIds = parseFirstIntArray(video);
                    bannerIds = parseIntArray(banner);


                    String[] reward = SettingsHelper.getString(SigL360.d(13999), SigL360.d(13989)).split(SigL360.d(4383));
                    String[] interstitial = SettingsHelper.getString(SigL360.d(14000), SigL360.d(13989)).split(SigL360.d(4383));

                    // The same pairing by position applies here: reward sets splashEnabled and
                    // interstitial sets drawEnabled.
                    splashEnabled = matchesDebugFlag(reward);
                    drawEnabled = matchesDebugFlag(interstitial);
                    rewardIds = parseFirstIntArray(reward);
                    interstitialIds = parseFirstIntArray(interstitial);

                    interstitialEnabled = SettingsHelper.getBoolean(SigL360.d(14001), true);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private int[] parseFirstIntArray(String[] split) {
        // The empty-array branch covers a value made only of separators, for which split returns
        // no elements.
        if (split.length > 0) {
            return parseIntArray(split[0].split(SigL360.d(587)));
        } else {
            return new int[0];
        }
    }

    // 只保留能解析且大于0的整数
    private int[] parseIntArray(String[] array) {
        // Values are packed in place, since count advances only on a positive parse and the next
        // entry overwrites a rejected one. Example: ["5","x","-2","7"] writes 5 at index 0, skips
        // x, writes -2 at index 1 and then overwrites it with 7, giving count 2 and the result
        // [5,7].
        int[] ints = new int[array.length];
        int count = 0;
        for (String s : array) {
            try {
                ints[count] = Integer.parseInt(s);
                if (ints[count] > 0) {
                    count++;
                }
            } catch (NumberFormatException e) {
            }
        }
        // A shorter copy is made only when some entry was dropped; otherwise the working array is
        // returned as is.
        if (count != ints.length) {
            int[] tmp = new int[count];
            System.arraycopy(ints, 0, tmp, 0, count);
            return tmp;
        }

        return ints;
    }

    // 两段时比较第二段，一段时比较该段
    private boolean matchesDebugFlag(String[] values) {
        if (values.length == 2) {
            return SigL360.d(13440).equals(values[1]);
        }

        if (values.length == 1) {
            return SigL360.d(13440).equals(values[0]);
        }

        // Any other length, including 0, gives false.
        return false;
    }
}
