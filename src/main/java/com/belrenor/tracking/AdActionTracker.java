/*
 * Extends the base tracker's event handling for action events. After the base class forwards each
 * event to the next listener, a valid tracker may replace its current campaign with one picked
 * from adList by an index in the event data. It then fires end-card URLs for events 109, 110 and
 * 111. For 109 and 110 it first rewrites the impression URL with index 2 or 1; 111 fires index 1
 * and leaves the URL as it is.
 */
package com.belrenor.tracking;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.model2.Campaign3;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.listener.ActionEventSink;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdActionTracker extends BaseAdTracker {

    public AdActionTracker(Campaign3 ad, CampaignDownloadTask session, String adUrl, ActionEventSink next, int mode, boolean secondary) {
        super(ad, session, adUrl, next, mode, secondary);
    }

    @Override
    public void onEvent(int eventId, Object data) {
        String addKey = StringDecoder.decode(15851);
        // The base call runs first, so the next listener sees the event before any campaign swap
        // or URL firing below.
        super.onEvent(eventId, data);
        if (valid) {


            try {
                // Only a campaign whose statusCategory is 5 can be swapped. Null data makes
                // data.toString() throw, and the outer catch swallows that, leaving ad unchanged.
                if (ad != null && ad.statusCategory == 5) {
                    String dataString = data.toString();
                    if (ad != null && adList != null && adList.size() != 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(dataString);
                            if (jsonObject.has(addKey)) {
                                int value = jsonObject.getInt(addKey);
                                // An index outside adList throws IndexOutOfBoundsException rather
                                // than JSONException. It escapes to the outer catch, so ad keeps
                                // its previous value.
                                ad = (Campaign3) adList.get(value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                ;
            }

            switch (eventId) {
                case 109:
                    appendEventIndex(2);
                    fireEventList(2);
                    break;

                case 110:
                    appendEventIndex(1);
                    fireEventList(1);
                    break;

                case 111:
                    fireEventList(1);
                    break;


                case 122:
                    if (valid && ad != null) {
                        Context context = SdkCore.getInstance().appContext;
                        int connectType = DeviceUtils2.getNetworkType();
                        String deeplink = ad.parseAll;
                        String deeplinkAll = ad.getPrimaryQuery();
                        String deepLinkALL = ad.getSecondaryQuery();
                        boolean deeplinkAddedToAll = ad.hasPayload();
                    }
                    break;
            }
        }
    }

}
