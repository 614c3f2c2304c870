/*
 * Flattens an ad object into a raw HashMap of request fields. Every ad gets its common text fields
 * and a layout flag; only an AdData also gets image, layout mode, display and URL fields. A null
 * ad returns null rather than an empty map, so callers must check before using the result.
 */
package com.belrenor.actions;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adextra.AdConfig2;

import java.util.HashMap;

public abstract class RequestParamsBuilder
{

    public static HashMap buildParams(final BaseAdData ad)
    {
        if (ad != null)
        {
            HashMap params = new HashMap();
            params.put(StringDecoder.d(6481), ad.title);
            params.put(StringDecoder.d(730), ad.summary);

            int layoutType;
            // layoutType is 0 only when both titleText and downloadUrl are null or empty. Either
            // one being set gives 1; for example, a downloadUrl with no titleText yields 1.
            if (TextUtils.isEmpty(ad.titleText) && TextUtils.isEmpty(ad.downloadUrl))
            {
                layoutType = 0;
            }
            else
            {
                layoutType = 1;
            }
            params.put(StringDecoder.d(97328), layoutType);

            if (ad instanceof AdData)
            {
                AdData adData = (AdData) ad;
                params.put(StringDecoder.d(16582), adData.imageUrl);
                if (adData.adRequest instanceof AdConfig2)
                {
                    // layoutMode is a boxed Integer, so a null value is stored as a null entry
                    // rather than skipped.
                    Integer layout = ((AdConfig2) adData.adRequest).layoutMode;
                    params.put(StringDecoder.d(16583), layout);
                }

                if (ad instanceof AdData)
                {
                    // The display entry is written only when the ad has no primary URL and has
                    // settings. displayMode 1 wins and stores a fixed string. Otherwise a positive
                    // displayValue is stored as decimal text, so 5 becomes "5"; zero or a negative
                    // value leaves the key absent.
                    if (!ad.hasPrimaryUrl() && adData.adRequest != null)
                    {
                        if (adData.adRequest.displayMode == 1)
                        {
                            params.put(StringDecoder.d(97229), StringDecoder.d(1353));
                        }
                        else if (adData.adRequest.displayValue > 0)
                        {
                            params.put(StringDecoder.d(97229), "" + adData.adRequest.displayValue);
                        }
                    }
                    // These URL fields are put even when null, so the returned map can hold null
                    // values.
                    params.put(StringDecoder.d(5416), adData.clickUrl);
                    params.put(StringDecoder.d(97329), adData.bannerUrl);
                    params.put(StringDecoder.d(5415), adData.splashUrl);
                    params.put(StringDecoder.d(97330), adData.coverUrl);
                    params.put(StringDecoder.d(97331), adData.logoUrlSmall);
                    params.put(StringDecoder.d(44169), adData.videoFile);
                    params.put(StringDecoder.d(97332), adData.pageUrl);
                }
            }

            return params;
        }
        return null;
    }

}
