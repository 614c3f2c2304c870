/*
 * Script functions for an RPN expression engine. registerAll adds six fixed functions to a
 * registry: Base64 decoding with gzip detection, releasing an object, checking that a file exists,
 * setting a property, parsing JSON, and a sigmoid. Except for Base64 decoding, each function
 * catches its own errors, logs them, and returns a fixed fallback instead of throwing.
 */
package com.kwai.network.core;

import android.util.Base64;
import android.util.Log;

import com.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import kotlin.text.Charsets;

import org.json.JSONObject;

public class ScriptFunctions {
	public static void registerAll(RpnRegistry functionRegistry) {
		functionRegistry.addSymbol(DECODE_BASE64);
		functionRegistry.addSymbol(RELEASE_FUNCTION);
		functionRegistry.addSymbol(FILE_EXISTS);
		functionRegistry.addSymbol(SET_PROPERTY);
		functionRegistry.addSymbol(PARSE_JSON);
		functionRegistry.addSymbol(SIGMOID);
	}

	public static final RpnFunction DECODE_BASE64 = new RpnFunction(StringDecoder.decode(2806), 1) {
		@Override
		public Object apply(CommandContext context, Object arg1, Object arg2) {
			// A non-String argument throws ClassCastException here, outside the try block. Input
			// that is not valid Base64 also makes Android's Base64.decode throw.
			byte[] arr = Base64.decode((String) arg1, Base64.DEFAULT);
			// gzip magic header 0x1f 0x8b
			if (arr.length > 2 && arr[0] == 31 && arr[1] == -117) {
				try {
					GZIPInputStream gzippedStream = new GZIPInputStream(new ByteArrayInputStream(arr));
					byte[] buf = new byte[4096];
					int bytesRead = gzippedStream.read(buf);
					if (bytesRead < 0) {
						gzippedStream.close();
						return "";
					}
					// everything was read in a single pass
					if (gzippedStream.available() == 0) {
						gzippedStream.close();
						return new String(buf, 0, bytesRead, Charsets.UTF_8);
					}
					// The first chunk is written before the loop reads again, so no bytes from the
					// first read are lost.
					ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
					do {
						baos.write(buf, 0, bytesRead);
						bytesRead = gzippedStream.read(buf);
					} while (bytesRead != -1);
					String str = new String(baos.toByteArray(), Charsets.UTF_8);
					baos.close();
					gzippedStream.close();
					return str;
				}
				catch (Exception e) {
					// Any decompression error is rethrown as IllegalArgumentException, and the
					// original cause is not attached.
					throw new IllegalArgumentException(StringDecoder.decode(2798));
				}
			}
			// Data without the gzip header is decoded directly as UTF-8.
			return new String(arr, Charsets.UTF_8);
		}
	};


	public static final RpnFunction RELEASE_FUNCTION = new RpnFunction(StringDecoder.decode(2807), 3) {
		@Override
		public Object evaluateArgs(CommandContext c, Object... args) {
			try {
				String id = (String) args[0];
				Object target = args[1];
				// The release happens only when the third argument is an ExpressionParser. The
				// result is 1 on every path, including failure.
				if (!(args[2] instanceof ExpressionParser)) {
					return 1;
				}
				ValueHelper.release(target);
			}
			catch (Throwable tr) {
				Log.e(StringDecoder.decode(2799), StringDecoder.decode(2800), tr);
			}
			return 1;
		}
	};

	public static final RpnFunction FILE_EXISTS = new RpnFunction(StringDecoder.decode(2808), 1) {
		@Override
		public Object evaluateArgs(CommandContext c, Object... args) {
			try {
				String path = (String) args[0];
				File f = new File(path);
				// The result is 1 if the path exists and 0 if not. A non-String or null argument
				// lands in the catch block and gives -1.
				return f.exists() ? 1 : 0;
			}
			catch (Throwable tr) {
				Log.e(StringDecoder.decode(2799), StringDecoder.decode(2801), tr);
				return -1;
			}
		}
	};

	public static final RpnFunction SET_PROPERTY = new RpnFunction(StringDecoder.decode(2809), 3) {
		@Override
		public Object evaluateArgs(CommandContext c, Object... args) {
			try {
				Object src = args[0];
				String name = (String) args[1];
				Object value = args[2];
				// JSON objects, maps and path-capable objects are written by path through
				// ValueHelper; any other object goes through PropertyAccessor. Either way the
				// function returns -1.
				if (src instanceof JSONObject
						|| src instanceof Map
						|| (src instanceof PathAccessible && ((PathAccessible) src).canSetPath())) {
					ValueHelper.setPath(src, name, value);
				}
				else {
					PropertyAccessor.setProperty(src, name, value);
				}
			}
			catch (Throwable tr) {
				Log.e(StringDecoder.decode(2799), StringDecoder.decode(2802), tr);
			}
			return -1;
		}
	};

	public static final RpnFunction PARSE_JSON = new RpnFunction(StringDecoder.decode(2810), 1) {
		@Override
		public Object evaluateArgs(CommandContext c, Object... args) {
			try {
				Object src = args[0];
				// Non-String input gives null. Malformed JSON is logged and also gives null.
				return src instanceof String
						? new JSONObject((String) src)
						: null;
			}
			catch (Throwable tr) {
				Log.e(StringDecoder.decode(2799), StringDecoder.decode(2803), tr);
			}
			return null;
		}
	};

	public static final RpnFunction SIGMOID = new RpnFunction(StringDecoder.decode(2811), 1) {
		@Override
		public Object evaluateArgs(CommandContext c, Object... args) {
			try {
				Object src = args[0];
				if (src instanceof Number) {
					// This computes 1 / (1 + e^-x): 0 gives 0.5, and 2 gives about 0.881.
					// Non-numbers give the integer 0.
					return 1.0 / (Math.exp(((Number) src).doubleValue() * -1.0) + 1.0);
				}
				return 0;
			}
			catch (Throwable tr) {
				Log.e(StringDecoder.decode(2799), StringDecoder.decode(2804), tr);
				return 0;
			}
		}
	};

	static {
		new RpnFunction(StringDecoder.decode(2812), 1) {
			@Override
			public Object evaluateArgs(CommandContext c, Object... args) {
				try {
					Object src = args[0];
					if (src instanceof Number) {
						// This returns e raised to the number, so 1 gives about 2.718. Non-numbers
						// give 0.
						return Math.exp(((Number) src).doubleValue());
					}
					return 0;
				}
				catch (Throwable tr) {
					Log.e(StringDecoder.decode(2799), StringDecoder.decode(2805), tr);
					return 0;
				}
			}
		};
	}

}
