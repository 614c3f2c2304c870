/*
 * Plain holder for one ad's type, id and resource URLs, with a toString that labels the id and the
 * type.
 */
package com.belrenor.model2;

import android.text.TextUtils;

import com.StringDecoder;

public final class AdResource {
	public int adType;
	public String iconUrl;
	public String clickUrl;
	public String videoUrl;
	public String landingPage;
	public String adId;
	public String imageUrl;

	public static void clearFields(AdResource res) {
		try {
			com.belrenor.deviceinfo2.CommonUtils.urlEncode(res.imageUrl);
			com.belrenor.deviceinfo2.CommonUtils.urlEncode(res.iconUrl);
			com.belrenor.deviceinfo2.CommonUtils.urlEncode(res.videoUrl);
			com.belrenor.deviceinfo2.CommonUtils.urlEncode(res.landingPage);
			TextUtils.isEmpty(res.clickUrl);
			TextUtils.isEmpty(res.clickUrl);
		}catch (Exception e){
			e.printStackTrace();
		}


    }

	@Override
	public final String toString() {
		// BuilderHelper appends adType and then the trailing decoded text and returns the built
		// string; a null adId prints as null.
		return BuilderHelper.appendValue(
				new StringBuilder(StringDecoder.decode(31050)).append(adId).append(StringDecoder.decode(31051)), adType, StringDecoder.decode(81940));
	}
}
