/*
 * Wraps a ConfigParser session and handles its load callbacks. On each error or success, when
 * shouldReport is set, it logs a raw event with the slot, ad, time since lastUpdateTime, mode,
 * title, sequence, material items and the URLs collected by the session's ChainLoader. It then
 * passes the callback on to session.cachedResult if one is set. A success is logged as ready or as
 * failed, depending on whether the config is already loaded or can build a material list.
 */
package com.belrenor.config2;

import com.StringDecoder;
import com.belrenor.adextra.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;

import java.util.Arrays;

public final class TrackingListener implements LoadEventListener {
	public final ConfigParser session;

	public TrackingListener(final ConfigParser parser) {
		super();
		session=parser;
	}

	@Override
	public final void onLoadError(final String event,final String reason) {
		final ConfigParser parser=session;
		if(parser.shouldReport) {
			final AdRequestInfo request=parser.request;
			final String slotId=request.slotId;
			final AdData config=parser.config;
			final String adId=config.adId;
			final String imageUrl=config.imageUrl;
			// Milliseconds since lastUpdateTime, for example lastUpdateTime 1000 and now 1750 give
			// 750.
			final long elapsed=System.currentTimeMillis()-session.lastUpdateTime;
			final String mode=""+session.mode;
			final AdData latest=session.config;
			final String title=latest.title;
			final String sequence=latest.sequence;
			final String[] items=latest.material.items;
			// Null items are logged as an empty string; otherwise as Arrays.toString, for example
			// [a, b].
			final String itemList=items!=null?Arrays.toString(items):"";
			final ChainLoader cache=session.cache;
			// An empty string when there is no ChainLoader or it holds no URLs.
			final String urlList=cache!=null&&cache.urls.size()>0?session.cache.urls.toString():"";
			EventLogger.logRawEvent(request,slotId,adId,imageUrl,event,elapsed,reason,mode,title,sequence,itemList,urlList);
		}

		// Forwarding happens whether or not an event was logged.
		final LoadEventListener next=session.cachedResult;
		if(next!=null) {
			next.onLoadError(event,reason);
		}
	}

	@Override
	public final void onLoadSuccess(final AdData data) {
		final boolean loaded=session.config.isLoaded();
		final String empty="";
		final boolean ready;
		final String failReason;
		// buildMaterialList runs only when the config is not loaded; a null result marks the load
		// as failed with the config's failReason.
		if(!loaded&&session.config.buildMaterialList((AdConfig2)session.request.extraInfo)==null) {
			failReason=session.config.failReason;
			ready=false;
		} else {
			ready=true;
			failReason="";
		}

		System.currentTimeMillis();
		final ConfigParser parser=session;
		final long startTime=parser.lastUpdateTime;
		if(parser.shouldReport) {
			if(ready) {
				final AdRequestInfo request=parser.request;
				final String slotId=request.slotId;
				final AdData config=parser.config;
				final String adId=config.adId;
				final String imageUrl=config.imageUrl;
				final long elapsed=System.currentTimeMillis()-session.lastUpdateTime;
				final String mode=""+session.mode;
				final AdData latest=session.config;
				final String title=latest.title;
				final String sequence=latest.sequence;
				final String[] items=latest.material.items;
				final String itemList=items!=null?Arrays.toString(items):"";
				final ChainLoader cache=session.cache;
				final String urlList=cache!=null&&cache.urls.size()>0?session.cache.urls.toString():empty;
				// A ready load is logged under its own event name with an empty reason.
				EventLogger.logRawEvent(request,slotId,adId,imageUrl,StringDecoder.decode(21),elapsed,"",mode,title,sequence,itemList,urlList);
			} else {
				final AdRequestInfo request=parser.request;
				final String slotId=request.slotId;
				final AdData config=parser.config;
				final String adId=config.adId;
				final String imageUrl=config.imageUrl;
				final long elapsed=System.currentTimeMillis()-session.lastUpdateTime;
				final String mode=""+session.mode;
				final AdData latest=session.config;
				final String title=latest.title;
				final String sequence=latest.sequence;
				final String[] items=latest.material.items;
				final String itemList=items!=null?Arrays.toString(items):"";
				final ChainLoader cache=session.cache;
				final String urlList=cache!=null&&cache.urls.size()>0?session.cache.urls.toString():empty;
				// A failed load is logged under a different event name and carries failReason.
				EventLogger.logRawEvent(request,slotId,adId,imageUrl,StringDecoder.decode(58809),elapsed,failReason,mode,title,sequence,itemList,urlList);
			}
		}

		// The original data is forwarded even when the load was judged not ready.
		final LoadEventListener next=session.cachedResult;
		if(next!=null) {
			next.onLoadSuccess(data);
		}
	}
}
