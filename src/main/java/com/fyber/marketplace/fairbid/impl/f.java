package com.fyber.marketplace.fairbid.impl;

import com.StringDecoder;

/**
 * The auction's device signals: each names the key ExtraDataCollector puts the signal under (marketPlaceParam), the
 * name the auction request carries it under (fairBidParam) and its value's type. The auction's names are hidden
 * strings the tree lacks, so they are plain names of the project's own; so are the keys of the signals that no
 * collector in the tree puts (disk space, airplane mode, ad services version, the last bundle and domain shown: they
 * stay out of the request) and the country code's, which AuctionParametersImpl puts itself.
 */
public enum f {
    KEY_TIME_OF_DAY(StringDecoder.decode(94642), "time_zone_offset", Integer.class),
    KEY_AVAILABLE_DISK_SPACE("available_disk_space", "available_disk_space", Integer.class),
    KEY_DO_NOT_DISTURB(StringDecoder.decode(94646), "do_not_disturb", Boolean.class),
    KEY_AIRPLANE_MODE("airplane_mode", "airplane_mode", Boolean.class),
    KEY_ANDROID_LEVEL(StringDecoder.decode(94637), "android_level", Integer.class),
    KEY_IS_MUTED(StringDecoder.decode(94658), "is_muted", Boolean.class),
    KEY_HEADSET(StringDecoder.decode(94632), "headset", Boolean.class),
    KEY_BATTERY_CONNECTED(StringDecoder.decode(94634), "battery_connected", Boolean.class),
    KEY_BATTERY_LEVEL(StringDecoder.decode(56186), "battery_level", Integer.class),
    KEY_BLUETOOTH_CONNECTED(StringDecoder.decode(63558), "bluetooth_connected", Boolean.class),
    KEY_LOW_POWER_MODE(StringDecoder.decode(94655), "low_power_mode", Boolean.class),
    KEY_COUNTRY_CODE("country_code", "country_code", String.class),
    KEY_DARK_MODE(StringDecoder.decode(94644), "dark_mode", Boolean.class),
    KEY_TOTAL_DISK_SPACE("total_disk_space", "total_disk_space", Integer.class),
    KEY_MEDIA_MUTED(StringDecoder.decode(94639), "media_muted", Boolean.class),
    KEY_AD_SERVICES_VERSION("ad_services_version", "ad_services_version", Integer.class),
    KEY_LAST_BUNDLE_SHOWED("last_bundle_showed", "last_bundle_showed", String.class),
    KEY_LAST_DOMAIN_SHOWED("last_domain_showed", "last_domain_showed", String.class);

    public final String marketPlaceParam;
    public final String fairBidParam;
    public final Class type;

    f(String marketPlaceParam, String fairBidParam, Class type) {
        this.marketPlaceParam = marketPlaceParam;
        this.fairBidParam = fairBidParam;
        this.type = type;
    }
}
