package com.belrenor.webbridge3;

/**
 * The MRAID page's shared device-state holder; MraidEvents and PageLoadListener only make sure it
 * exists before they script the page (no member of it is read in this part, so it holds none).
 */
public final class BatteryInfo {
    private static volatile BatteryInfo instance;

    public static BatteryInfo getInstance() {
        if (instance == null) {
            synchronized (BatteryInfo.class) {
                if (instance == null) {
                    instance = new BatteryInfo();
                }
            }
        }
        return instance;
    }
}
