package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.network.ResponseCallback;

import evbelor.vfito.ListTailAccess;

/**
 * Callback on after a url is sent to track redirects
 */
public final class RedirectCallback2 implements ResponseCallback {
	
	public final ClickProcessor owner;
	public final String url;
	public final String referrer;
	
	
	public RedirectCallback2(ClickProcessor owner, String url, String referrer) {
		this.owner = owner;
		this.url = url;
		this.referrer = referrer;
	}

	@Override
	public void onResult(Object result, Exception e, boolean safe) {
		// A null response with no exception does nothing, so no result is reported.
		final RedirectResponse response = (RedirectResponse) result;

		// Once the owner is finished, late responses are ignored.
		if (!this.owner.finished) {
			if (e != null) {
				//
				// Open url anyway in browser
				//
				ClickProcessor.openInBrowser(this.owner, null, this.url, this.referrer, e);
			} else {
				if (response != null) {
					String touseUrl = this.url;
					// With redirects, the url to open is taken from the end of the redirect chain
					if (response.urls.size() > 1) {
						touseUrl = (String) ListTailAccess.getFromEnd(response.urls, 1);
					}

					ClickResult handleUrl = this.owner.handleUrl(touseUrl);
					// && binds tighter than ||, so this reads (handled and not FAILED) or html
					// empty. A failed handle with an empty body takes this branch. A failed handle
					// with a body opens it in the browser.
					if (handleUrl != null && handleUrl.status != ClickOutcome.FAILED || TextUtils.isEmpty(response.html)) {
						for (String urls : response.urls) {
							if (!TextUtils.equals(urls, touseUrl)) {
								this.owner.events.add(new ClickEvent(urls, false, ClickOutcome.INTERNAL_REDIRECT, null));
							}
						}

						// Guarantees at least one event, for example when the chain holds only
						// touseUrl.
						if (this.owner.events.size() == 0 ){
							this.owner.events.add(new ClickEvent(touseUrl, false, ClickOutcome.INTERNAL_REDIRECT, null));
						}

						// Report failure to resolve url
						this.owner.report(ClickProcessor.failure(touseUrl, StringDecoder.decode(19957), StringDecoder.decode(19958)));
					} else {
						// Not resolved through the handlers but an HTML response exists: open it in the browser
						for (String urls : response.urls) {
							if (!TextUtils.equals(urls, touseUrl)) {
								// Intermediate hops are recorded as successful here, but as failed
								// in the branch above.
								this.owner.events.add(new ClickEvent(urls, true, ClickOutcome.INTERNAL_REDIRECT, null));
							}
						}
						ClickProcessor.openInBrowser(this.owner, response.html, touseUrl, this.referrer, null);
					}
				}
			}
		}
	}
}
