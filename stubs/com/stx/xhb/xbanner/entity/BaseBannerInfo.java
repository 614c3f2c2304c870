// Stand-in for the XBanner library (com.stx.xhb.xbanner.entity.BaseBannerInfo): one banner item.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    /** What the banner shows for the item (an image url or resource). */
    Object getXBannerUrl();

    String getXBannerTitle();
}
