/*
 * Helpers for HTTP loading. openStream returns a connection's response stream. If a header named
 * by a decoded string matches a decoded value, openStream peeks at the first two bytes and wraps
 * the stream in GZIPInputStream when they form the GZIP magic number. buildRequestParams builds a
 * header map whose first entry is that same name and value pair. The notify and report methods
 * forward outcomes to the current LoadListener with code 9999 and do nothing when no listener is
 * set.
 */
package com.belrenor.config2;

import com.StringDecoder;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.conn.ConnectTimeoutException;

import evbelor.vfito.MapUtil;

public final class HttpLoader {
	public LoadListener listener;
	public final String label=StringDecoder.decode(5277);
	public int counter=0;

	/**
	 * If getInputStream throws, stream stays null; with no matching header, null is returned.
	 */
	public static InputStream openStream(final HttpURLConnection connection) {
		InputStream stream=null;

		try {
			stream=connection.getInputStream();
		} catch (Exception ignored) {
		}

		final String encoding=connection.getHeaderField(StringDecoder.decode(6218));
		if(StringDecoder.decode(6219).equalsIgnoreCase(encoding)) {
			try {
				final int headerSize=2;
				final byte[] header=new byte[headerSize];
				final BufferedInputStream buffered=new BufferedInputStream(stream);
				// mark and reset put the two peeked bytes back, so the GZIP reader or plain reader
				// still sees the whole body.
				buffered.mark(headerSize);
				final int read=buffered.read(header);
				buffered.reset();
				final int low=header[0]&255;
				// If only one byte was read, header[1] stays 0, the value cannot match, and the
				// buffered stream is returned unwrapped.
				final int magic=(header[1]&255)<<8|low;
				// 35615 is the GZIP magic number 0x8b1f read in little-endian order
				if(read!=-1&&magic==35615) {
					stream=new GZIPInputStream(buffered);
				} else {
					stream=buffered;
				}
			} catch (Exception ignored) {
			}
		}
		return stream;
	}

	public static HashMap buildRequestParams() {
		final HashMap params=MapUtil.createMap(StringDecoder.decode(6218),StringDecoder.decode(6219));
		// Adds a user agent from DeviceUtils2 and the default locale in Locale.toString form, such
		// as en_US.
		final String userAgent=DeviceUtils2.buildDefaultUserAgent();
		params.put(StringDecoder.decode(705),userAgent);
		final String locale=Locale.getDefault().toString();
		params.put(StringDecoder.decode(23976),locale);
		params.put(StringDecoder.decode(4212),StringDecoder.decode(58801));
		params.put(StringDecoder.decode(701),StringDecoder.decode(6212));
		return params;
	}

	public final void notifyError(final String message) {
		final int code=9999;
		final LoadListener current=listener;
		if(current!=null) {
			current.onSuccess(code,message);
		}
	}

	public final void notifyErrorDetail(final String message,final AdResponse2 detail) {
		final int code=9999;
		final LoadListener current=listener;
		if(current!=null) {
			current.onFailure(code,message,detail);
		}
	}

	public final void reportTimeout(final ConnectTimeoutException timeout) {
		final String text=""+timeout;
		// The timeout text is turned into an AdResponse2 detail before the listener is checked,
		// and that detail then goes to onFailure.
		final AdResponse2 detail=LocaleResolver.resolveCode(StringDecoder.decode(32320),text);
		final LoadListener current=listener;
		if(current!=null) {
			final String message=StringDecoder.decode(58796);
			final int code=9999;
			current.onFailure(code,message,detail);
		}
	}
}
