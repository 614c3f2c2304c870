/*
 * Builds a linked chain of parsed responses by following a next URL found in each one. addWrapper
 * checks a response string against a pattern, logs it in urlLog, parses it into an AdResponse and
 * appends it to the chain. If the parsed layouts give a next URL, that URL is recorded and may be
 * fetched on a background task through HttpLoader. The result comes back through LoaderCallback
 * into addWrapper again. When no next URL is found, the head and tail of the chain and the log go
 * to the provider, and failures go to it as negative codes.
 */
package com.belrenor.config2;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.feedparse.Config2;
import com.belrenor.feedparse.ProgressCallback;
import com.belrenor.feedparse.Section;
import com.belrenor.adresponse.AdResponse;
import com.belrenor.adresponse.BaseResponse;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class ChainLoader {
	/**
	 * Bound to this loader and set as HttpLoader's listener before each fetch, so each fetched
	 * response comes back into addWrapper.
	 */
	public final LoaderCallback callback;
	public final boolean followWrappers;
	public final AdiSignalProvider listener;
	public final HttpLoader loader;

	/**
	 * Head of a singly linked chain joined through next, with lastWrapper as its tail; both stay
	 * null until the first response parses.
	 */
	public AdResponse firstWrapper;
	public AdResponse lastWrapper;
	/**
	 * Counts responses that passed the pattern check, including those that then fail to parse; it
	 * is reset only when the limit is hit.
	 */
	public int attempts;
	/**
	 * Next URLs in the order found; TrackingListener reads them for logging.
	 */
	public final ArrayList urls;
	public final JSONArray urlLog;

	public ChainLoader(final AdRequestInfo request,final boolean follow,final AdiSignalProvider provider) {
		callback=new LoaderCallback(this);
		followWrappers=follow;
		listener=provider;
		loader=new HttpLoader();
		urls=new ArrayList<>();
		urlLog=new JSONArray();
	}

	public final void addWrapper(final String response) {
		// An empty or non-matching response is reported as -3 without being counted or logged.
		if(TextUtils.isEmpty(response)||!Pattern.compile(StringDecoder.decode(58805)).matcher(response).find()) {
			listener.report(-3,StringDecoder.decode(58806));
			return;
		}

		try {
			// Logged before parsing, so urlLog also holds responses that fail to parse.
			urlLog.put(response);
		} catch (Throwable ignored) {
		}

		// Example: the fifth response that carries a next URL raises attempts to 5, so the limit
		// check reports -2 instead of fetching a sixth.
		attempts++;
		final AdResponse decoder;
		try {
			decoder=new AdResponse(response);
		} catch (final LoadException error) {
			Log.getStackTraceString(error);
			final String prefix=StringDecoder.decode(58808);
			final StringBuilder message=(new StringBuilder(prefix)).append(error.message);
			listener.report(-3,message.toString());
			return;
		}

		// Appends to the chain; lastWrapper is non-null whenever firstWrapper is.
		if(firstWrapper==null) {
			firstWrapper=decoder;
		} else {
			lastWrapper.next=decoder;
		}

		lastWrapper=decoder;
		final ArrayList configs=decoder.layouts.entries;
		String nextUrl=null;
		if(configs!=null) {
			// take the value of the first entry that carries both a section and a detail
			for(final Object item : configs) {
				final Config2 config=(Config2)item;
				final Section section=config.section;
				if(section!=null) {
					final ProgressCallback detail=section.detail;
					if(detail!=null) {
						nextUrl=detail.text;
						break;
					}
				}
			}
		}

		if(!TextUtils.isEmpty(nextUrl)) {
			final int maxAttempts=5;
			if(attempts>=maxAttempts) {
				listener.report(-2,StringDecoder.decode(58807));
				attempts=0;
				return;
			}

			urls.add(nextUrl);
			// A fetch is submitted only when followWrappers is false; otherwise the URL is only
			// recorded.
			if(!followWrappers) {
				final HttpLoader httpLoader=loader;
				httpLoader.listener=callback;
				final UrlFetchTask task=new UrlFetchTask(httpLoader,nextUrl);
				final int priority=10;
				TaskExecutor.getInstance().submit(task,priority);
			}
		} else {
			final BaseResponse[] chain=new BaseResponse[]{firstWrapper,lastWrapper};
			listener.report(chain,urlLog);
		}
	}
}
