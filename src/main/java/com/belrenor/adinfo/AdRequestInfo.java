/*
 * Builds a flat, serializable record of one ad request from a slot configuration and an ad item,
 * adding more fields when the item carries an offer. createFrom is the factory for it. It writes
 * the request id back into the offer and stamps the offer's end time, then copies the offer fields
 * into the record. Any field it does not fill keeps the default set by the constructor or field
 * initialiser, for example -1 for sequence and sdkPosition.
 */
package com.belrenor.adinfo;

import android.text.TextUtils;

import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.core.SdkCore;

import java.io.Serializable;
import java.util.HashMap;

public final class AdRequestInfo implements Serializable {

    public String title;
    public String description;

    public String slotId;
    public int    adType;

    public String clickUrl;
    public String extraText;
    public String platform;
    public String imageUrl;
    public String materialId;

    public String requestId;
    public boolean cached      = false;
    public int     interval    = 0;
    public int     timeout     = 0;

    public AdSettings2  extraInfo;
    public HashMap headers;

    public int  sortOrder = 0;
    public long expireTime;
    public int  status    = 0;
    public boolean clickable  = false;
    public int     sequence;
    public int     sdkPosition;
    public int     platformType;
    public double  ratio;
    public int     rank;
    public AdRequestInfo() {
        SdkCore.getInstance().getClass();
        sequence    = -1;
        sdkPosition = -1;
    }

    /**
     * Slot and item must be non-null. When item.offer is null, only item and slot fields are
     * copied and sdkPosition stays -1.
     */
    public static AdRequestInfo createFrom(String reqId, SlotConfig slot, AdItem item) {
        AdRequestInfo info = new AdRequestInfo();
        info.title    = item.title;
        info.adType   = item.adType;
        info.slotId   = item.slotId;
        info.requestId = reqId;
        info.platform = slot.key;

        info.platformType = slot.priority;
        info.description  = item.description;
        if (item.offer != null) {
            // This changes the caller's offer object, so passing the same AdItem again overwrites
            // its bidId and endTime.
            item.offer.bidId     = reqId;
            item.offer.endTime   = item.offer.startTime + System.currentTimeMillis();

            // The offer title is used only when the item title is null or empty.
            if (TextUtils.isEmpty(info.title)) info.title = item.offer.title;

            int raw = slot.priority;
            if (item.offer.sortIndex >= 0) {
                // sdkPosition is set only for slot priority 4. There, sortIndex 5 maps to 3 and
                // any other non-negative sortIndex maps to 4. For example, priority 4 with
                // sortIndex 0 gives 4, and priority 2 with any sortIndex gives -1.
                info.sdkPosition = (raw == 4) ? (item.offer.sortIndex == 5 ? 3 : 4) : -1;
            } else {
                info.sdkPosition = -1;
            }

            info.extraText  = item.offer.extraData;
            info.materialId = item.offer.materialId;
            info.clickUrl   = item.offer.tag;
            info.imageUrl   = item.offer.packageName;
            info.expireTime = item.offer.endTime;

        } else {
            info.sdkPosition = -1;
        }

        info.timeout  = slot.type;
        info.interval = slot.version;
        info.ratio    = item.ratio;
        info.rank     = item.rank;
        return info;
    }
}
