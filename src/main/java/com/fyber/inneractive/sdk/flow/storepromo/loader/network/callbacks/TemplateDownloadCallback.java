/*
 * Handles the template download for the promo loader and acts only on the first result it
 * receives; later calls are just logged. A non-null string with no error becomes the model's
 * template and the loader's a is called with no error. Otherwise a prefixed message, a generic
 * download error and the URL go to the loader's a.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks;

import com.StringDecoder;
import com.fyber.inneractive.sdk.flow.storepromo.events.StorePromoErrorType;
import com.fyber.inneractive.sdk.flow.storepromo.loader.g;
import com.fyber.inneractive.sdk.flow.storepromo.loader.network.DownloadFailureReason;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.util.IAlog;

import evbelor.vfito.LogFormatter2;
import evbelor.vfito.StringConcat;

public final class TemplateDownloadCallback implements ResponseCallback
{
	public final g loader;
	public final String url;
	public boolean completed = false;

	public TemplateDownloadCallback(g loader, String url)
	{
		this.loader = loader;
		this.url = url;
	}

	@Override
	public void onResult(Object result, Exception error, boolean fromCache)
	{
		boolean retry = false;
		String resultStr = (String) result;
		if (completed)
		{
			IAlog.debug(StringDecoder.decode(99884));
		}
		else
		{
			IAlog.debug(LogFormatter2.concat(StringDecoder.decode(99885), fromCache));
			// Set before the result is examined, so any later call is ignored even when this first
			// one failed.
			completed = true;
			if (resultStr != null && error == null)
			{
				IAlog.debug(StringDecoder.decode(99886));
				loader.d.template = resultStr;
				loader.a(null, false, null, null);
			}
			else
			{
				String errorStr = "";
				if (error != null)
				{
					errorStr = (error.getMessage() != null) ? error.getMessage() : error.toString();
				}

				errorStr = StringConcat.concatStrings(StringDecoder.decode(99887), errorStr);
				StorePromoErrorType errorType = StorePromoErrorType.DOWNLOAD_RESOURCE_ERROR;
				DownloadFailureReason errorStatus = DownloadFailureReason.TEMPLATE_FAILURE;

				// The reason here is always TEMPLATE_FAILURE, so the condition stops at its first
				// test: retry is always true and loader.g is never incremented on this path.
				if (errorStatus != DownloadFailureReason.SCREENSHOT_FAILURE || loader.f - ++loader.g < 2)
				{
					retry = true;
				}

				loader.a(errorType, retry, errorStr, url);
			}
		}
	}
}
