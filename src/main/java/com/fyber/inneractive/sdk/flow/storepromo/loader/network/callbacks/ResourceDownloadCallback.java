/*
 * Handles the result of one resource download for the promo loader. On a non-null string with no
 * error, it adds a ResourceAsset of the given type and index to the loader's model, counts
 * screenshots, and calls the loader's a with no error. On failure, it picks an error type from the
 * exception and a failure reason from the resource type. It then passes them, a message and the
 * URL to the loader's a with a retry flag.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks;

import com.StringDecoder;
import com.fyber.inneractive.sdk.flow.storepromo.events.StorePromoErrorType;
import com.fyber.inneractive.sdk.flow.storepromo.loader.g;
import com.fyber.inneractive.sdk.flow.storepromo.loader.network.DownloadFailureReason;
import com.fyber.inneractive.sdk.flow.storepromo.loader.network.exception.FileSizeExceededException;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.flow.storepromo.model.ResourceAsset;
import com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.util.IAlog;

public final class ResourceDownloadCallback implements ResponseCallback
{
	public final ResourceType promoType;
	public final String url;
	public final g loader;
	public final int index;

	public ResourceDownloadCallback(ResourceType promoType, String url, g loader)
	{
		this.promoType = promoType;
		this.url = url;
		this.loader = loader;
		this.index = -1;
	}

	public ResourceDownloadCallback(ResourceType promoType, String url, g loader, int index)
	{
		this.promoType = promoType;
		this.url = url;
		this.loader = loader;
		this.index = index;
	}

	@Override
	public void onResult(Object result, Exception error, boolean fromCache)
	{
		boolean retry = false;
		String resultStr = (String) result;
		if (resultStr != null && error == null)
		{
			IAlog.debug(StringDecoder.decode(99882), promoType, index);
			PromoModel model = loader.d;
			ResourceAsset asset = new ResourceAsset(resultStr, promoType, index);
			// The asset and screenshot count are updated before loader.a is called, so the loader
			// sees the new model state.
			model.a.add(asset);
			if (promoType == ResourceType.SCREENSHOT)
			{
				model.screenshotCount++;
			}
			loader.a(null, false, null, null);
		}
		else
		{
			// Only a FileSizeExceededException maps to the size-limit error; any other exception,
			// or a null result with no exception, gives the generic download error.
			StorePromoErrorType errorType = (error instanceof FileSizeExceededException) ?
					StorePromoErrorType.FILE_SIZE_EXCEEDS_LIMIT : StorePromoErrorType.DOWNLOAD_RESOURCE_ERROR;
			String errorStr = "";
			// The error text stays empty when the result was null without an exception.
			if (error != null)
			{
				errorStr = (error.getMessage() != null) ? error.getMessage() : error.toString();
			}

			String format = StringDecoder.decode(99883) + promoType + StringDecoder.decode(5661) + errorStr;
			DownloadFailureReason errorStatusCode;
			switch (promoType)
			{
				case ICON:
					errorStatusCode = DownloadFailureReason.APP_ICON_FAILURE;
					break;
				case SCREENSHOT:
					errorStatusCode = DownloadFailureReason.SCREENSHOT_FAILURE;
					break;
				case VIDEO:
					errorStatusCode = DownloadFailureReason.VIDEO_FAILURE;
					break;
				case RATING_ICON:
					errorStatusCode = DownloadFailureReason.RATING_ICON_FAILURE;
					break;
				default:
					errorStatusCode = DownloadFailureReason.UNKNOWN_FAILURE;
					break;
			}

			// Every non-screenshot failure sets the flag, and short-circuiting means loader.g is
			// incremented only for screenshots. For screenshots the flag is set only while
			// loader.f minus the new count is below 2. For example, with f = 5, failures 1 to 3
			// give 4, 3 and 2 (no flag) and failure 4 gives 1 (flag set).
			if (errorStatusCode != DownloadFailureReason.SCREENSHOT_FAILURE || loader.f - ++loader.g < 2)
			{
				retry = true;
			}

			loader.a(errorType, retry, format, url);
		}
	}
}
