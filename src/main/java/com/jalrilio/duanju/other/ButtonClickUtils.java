/*
 * Suppresses repeated taps by comparing wall-clock time with a static last-click timestamp that
 * isDoubleClick and isFastClick both read and update, so a call to one affects the other.
 */
package com.jalrilio.duanju.other;

/**
 * @description：快速点击工具类
 */
public class ButtonClickUtils {
 
    public static long lastClickTime;
 
    public static int lastViewId;
 
    /**
     * Shared by both checks; setInterval changes it for every caller.
     */
    public static long interval = 1000;
 
    /**
     * 是否是快速点击。快速点击间隔{@link ButtonClickUtils#interval}
     */
    public static boolean isDoubleClick(int viewID){
        boolean flag;
        long currTime = System.currentTimeMillis();
        // Only a repeat on the same view id inside interval counts, and a hit does not refresh
        // lastClickTime. With interval 1000: view 5 at t=0 gives false, t=600 true, t=1100 false
        // and is recorded.
        if (lastViewId == viewID && (currTime - ButtonClickUtils.lastClickTime) < interval) {
            flag = true;
        }else {
            ButtonClickUtils.lastClickTime = System.currentTimeMillis();
            ButtonClickUtils.lastViewId = viewID;
            flag = false;
        }
        return flag;
    }
 
    /**
     * 重置快速点击间隔
     */
    public static void setInterval(long millisecond){
        ButtonClickUtils.interval = millisecond;
    }
 
    /**
     * 是否快速点击
     */
    public static boolean isFastClick(){
        boolean flag;
        long currTime = System.currentTimeMillis();
        // Ignores view ids: any call within interval of the last recorded click returns true.
        if ((currTime - ButtonClickUtils.lastClickTime) < interval) {
            flag = true;
        }else {
            ButtonClickUtils.lastClickTime = System.currentTimeMillis();
            flag = false;
        }
        return flag;
    }
}
