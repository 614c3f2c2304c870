/*
 * Maps a campaign's linked-campaign priority to an integer result code. One priority also checks a
 * query parameter in the URL held in the linked campaign's name.
 */
package com.belrenor.adresult;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.model2.Campaign3;

/**
 * 广告结果码映射
 *
 */
public abstract class AdResultMapper {

	public static int getResultCode(final Campaign3 ad){
		if(ad != null && ad.linkedCampaign != null) {
			// Priorities 302, 802 and 902 give -3. Priority 904 gives -3 only when the name URL is
			// flagged, and -1 otherwise. Any other priority gives 100, as does a null ad or a null
			// linked campaign.
			int ret = -1;
			switch (ad.linkedCampaign.priority) {
			case 302:
				ret = -3;
				break;
			case 802:
				ret = -3;
				break;
			case 902:
				ret = -3;
				break;
			case 904:
				// 需要检查url中的参数
				ret = isFlaggedUrl(ad.linkedCampaign.name) ? -3 : -1;
				break;
			default:
				ret = 100;
				break;
			}
			return ret;
		}
        return 100;
    }
	
	public static boolean isFlaggedUrl(final String url) {
		// An empty or null URL, a parse failure, or a missing or non-matching parameter all return
		// false.
		if (TextUtils.isEmpty(url)) return false;
		try {
			final Uri uri = Uri.parse(url);
			if (uri != null) {
				String flag = uri.getQueryParameter(StringDecoder.decode(16820));
				if (!TextUtils.isEmpty(flag) && flag.equals(StringDecoder.decode(21)))
					return true;
			}
		} catch (Throwable ignore) {}
		return false;
	}
}
