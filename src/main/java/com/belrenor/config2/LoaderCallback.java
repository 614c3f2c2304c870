/*
 * Connects HttpLoader's listener interface to one ChainLoader. A String result is passed to
 * addWrapper and continues the chain. A null or non-String result, and any failure, is reported to
 * the chain's provider with code -1 and a decoded prefix or message. onStart ignores its code.
 */
package com.belrenor.config2;

import com.StringDecoder;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.sdk.api.AdError;

import evbelor.vfito.LogBuilder2;

public final class LoaderCallback implements LoadListener {
	public final ChainLoader chain;

	public LoaderCallback(final ChainLoader chainLoader) {
		super();
		chain=chainLoader;
	}

	@Override
	public final void onStart(final int code) {
	}

	@Override
	public final void onFailure(final int code,final String message,final AdError error) {
		final String separator=StringDecoder.decode(587);
		final StringBuilder builder=LogBuilder2.startLog(message,separator);
		// error.toString() is called without a null check, so callers must pass a non-null error.
		final String errorText=error.toString();
		final String detail=builder.append(errorText).toString();
		final AdiSignalProvider provider=chain.listener;
		final String prefix=StringDecoder.decode(58804);
		final StringBuilder report=(new StringBuilder(prefix)).append(detail);
		final int errorCode=-1;
		final String reportText=report.toString();
		provider.report(errorCode,reportText);
	}

	@Override
	public final void onSuccess(final int code,final Object result) {
		if(result!=null&&result instanceof String) {
			final String response=result.toString();
			chain.addWrapper(response);
		} else {
			final AdiSignalProvider provider=chain.listener;
			final String message=StringDecoder.decode(58803);
			final int errorCode=-1;
			provider.report(errorCode,message);
		}
	}
}
