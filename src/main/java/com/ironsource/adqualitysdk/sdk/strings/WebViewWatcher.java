/*
 * Watches attached view hierarchies for a view whose class is named in a JSON config and starts
 * tracking the first match it finds under each attached root. configure builds an
 * AcSignalProvider, loads the target class and only then registers with ViewAttachRegistry. Attach
 * and detach callbacks then search the tree and register matches once each, through a weak map.
 * When no match is present yet but a class-name prefix is configured, a layout listener on the
 * first prefix-matching view repeats the search after each layout until a match is registered.
 * WebView collection uses the same settings.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.SigL360;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewWatcher extends CampaignListener implements View.OnLayoutChangeListener, ViewAttachListener {

	/**
	 * Both flags are true and nothing here reassigns them, so decodeText always takes its byte
	 * branch.
	 */
	private static boolean textUsesBytes = true;
	private static boolean textUsesChars = true;
	private static int     textShift     = 282;
	private static char[]  textTable     = {};

	private Class                      targetClass;
	/**
	 * Keys are weak, so tracking a view here does not keep a detached view alive; the value is
	 * only a presence marker.
	 */
	private WeakHashMap<View, Boolean> attachedViews = new WeakHashMap<>();
	/**
	 * Starts as an empty provider and is replaced in configure before any search uses the class
	 * prefix or view tag.
	 */
	private AcSignalProvider           signalSettings      = new AcSignalProvider();
	
	public WebViewWatcher(final JSONObject json) {
		super(null);
		configure(json);
	}
	
	// BASE CLASS IMPL'S

	@Override
	public final MemorySignal<WebView, View> getSignal() {
		// The watcher serves as its own signal.
		return this;
	}

	@Override
	public final JsonPathUtil createPathUtil() {
		return new WebViewPathUtil();
	}

	@Override
	public final void collect(final Object root, final List list) {
		// The root is cast to View, so a non-View root fails here with a ClassCastException.
		collectWebViews((View) root, list);
	}

	@Override
	public final View getView(final Object target) {
		return asView((View) target);
	}

	/**
	 * Settings are applied before the class lookup, so the prefix and tag stay in effect even when
	 * the lookup fails.
	 */
	public final void configure(final JSONObject json) {
		final AcSignalProvider provider = new AcSignalProvider(json);
		setSettings(provider);
		signalSettings = provider;

		try {
			// If the class cannot be loaded, the error is logged and the method returns before
			// registerWithProvider, so no attach callbacks are wired up by this call.
			targetClass = Class.forName(AcSignalProvider.getClassName(provider));
		} catch (final ClassNotFoundException ex) {
			// Each index expression folds to 127 whenever the shifted timeout is below 65536,
			// because the shift then yields 0.
			AdQualityLogger.logDebug(decodeText(null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, SigL360.get(76070)).intern(),
					decodeText(null, KeyEvent.normalizeMetaState(0) + 127, null, SigL360.get(76072)).intern() + AcSignalProvider.getClassName(provider)
							+ decodeText(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, SigL360.get(76073)).intern() + ex.getLocalizedMessage());
			return;
		}
		registerWithProvider();
	}

	/**
	 * With a null parent, both searches in onViewAttached return null at once, since null is not a
	 * ViewGroup.
	 */
	public final void start() {
		onViewAttached(null);
		ViewAttachRegistry.getInstance().refresh(this);
	}
	
	// HELPERS: VIEW CRAWLING

	private View findViewOfClass(final View parent, final Class cls) {
		// Depth-first pre-order search: each child is tested and then its subtree is searched
		// before the next sibling, so the first match in that order wins; the parent itself is
		// never tested.
		if (parent instanceof ViewGroup) {
			final ViewGroup group = ((ViewGroup) parent);
			for (int index = 0; index < group.getChildCount(); ++index) {
				final View child = group.getChildAt(index);
				if (cls.isAssignableFrom(child.getClass())) {
					return child;
				} else {
					final View result = findViewOfClass(child, cls);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same traversal as findViewOfClass, but it matches on the fully qualified class name; leaf
	 * views and null give null.
	 */
	private View findViewByClassPrefix(final View parent, final String prefix) {
		if (parent instanceof ViewGroup) {
			final ViewGroup group = ((ViewGroup) parent);
			for (int index = 0; index < group.getChildCount(); ++index) {
				final View child = group.getChildAt(index);

				// LOOK FOR MATCHING CLASS NAME
				if (child.getClass().getName().startsWith(prefix)) {
					return child;
				}

				// no matching, search children recursively
				final View result = findViewByClassPrefix(child, prefix);
				if (result != null) {
					return result;
				}
			}
		}
		
		return null;
	}

	private static View asView(final View view) {
		return view;
	}
	
	private void collectWebViews(final View parent, final List<WebView> container) {
		ViewTreeSearch.findAll(parent, WebView.class,
			AcSignalProvider.getViewTag(signalSettings), true, false, null, signalSettings.filter, container
		);
	}

	// VIEW CHANGE LISTENERS

	@Override
	public final void onViewAttached(final View parent) {
		// try to discover target
		View target = findViewOfClass(parent, targetClass);
		// The prefix path runs only when the prefix is non-empty, because an empty prefix would
		// match every child through startsWith.
		if (target != null) {
			registerView(target);
		} else if (!TextUtils.isEmpty(AcSignalProvider.getClassPrefix(signalSettings))) {
			// no target, can try to add layout listener to potential parent
			target = findViewByClassPrefix(parent, AcSignalProvider.getClassPrefix(signalSettings));
			if (target != null) {
				// Repeated attaches can add this listener again to the same view; it is removed in
				// onLayoutChange once a target is found.
				target.addOnLayoutChangeListener(this);
			}
		}
	}

	@Override
	public final void onViewDetached(final View parent) {
		// try to discover target
		View target = findViewOfClass(parent, targetClass);
		// remove returns non-null only for a view registered earlier, so untracked targets trigger
		// nothing. Otherwise the parent is searched again, and a target still under it is
		// registered and tracked anew.
		if (target != null && attachedViews.remove(target) != null) {
			onViewAttached(parent);
		}
	}

	@Override
	public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
		// try to discover target
		try {
			// On success the listener is removed; until then every layout pass repeats the search.
			// Any throwable is reported rather than allowed to escape the layout callback.
			View target = findViewOfClass(view, targetClass);
			if (target != null) {
				registerView(target);

				// no need to watch for layout changes anymore...
				view.removeOnLayoutChangeListener(this);
			}
		} catch (final Throwable e) {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			// Elapsed realtime is positive after boot, so the index is 126 + 1 = 127;
			// Drawable.resolveOpacity(0, 0) returns 0, so the next index is also 127.
			ErrorReporter2.report(decodeText(null, 126 + ((elapsedRealtime > 0) ? 1 : ((elapsedRealtime == 0) ? 0 : -1)), null, SigL360.get(76070)).intern(),
					decodeText(null, 127 + Drawable.resolveOpacity(0, 0), null, SigL360.get(76071)).intern(),
					e, false);
		}
	}
	
	// WATCHED VIEW CHANGE HANDLER
	
	private void registerView(final View view) {
		// The map guard makes registration idempotent: trackView runs once per live view, keyed by
		// its identity hash in hex.
		if (!attachedViews.containsKey(view)) {
			attachedViews.put(view, true);
			trackView(view, Integer.toHexString(view.hashCode()));
		}
	}
	
	// INTERNAL HELPERS
	
	private void registerWithProvider() {
		ViewAttachRegistry.getInstance().register(this);
	}

	// Decodes an obfuscated string constant from the lookup table
	private static String decodeText(final String seed, final int index, final int[] source, final String secret) {
		// Reads the chosen input from its last element to its first. Each element is shifted by
		// index (added for bytes, subtracted for chars or ints), used to look up the table, and
		// has shift subtracted from the result. The work runs under ArrayDecodeState.lock because
		// the loop counters are shared static fields.
		try {
			// A null secret leaves secretBytes null, and the byte branch then throws a
			// NullPointerException, which is rethrown unchanged.
			final byte[] secretBytes = (secret != null) ? secret.getBytes(SigL360.get(20243)) : null;
			final char[] seedChars = (seed != null) ? seed.toCharArray() : null;
			synchronized (ArrayDecodeState.lock) {
				final char[] table = textTable;
				final int shift = textShift;
				char[] decoded;
				if (textUsesBytes) {
					decoded = new char[ArrayDecodeState.length = secretBytes.length];
					ArrayDecodeState.index = 0;
					while (ArrayDecodeState.index < ArrayDecodeState.length) {
						decoded[ArrayDecodeState.index] = (char)
								(table[(secretBytes[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] + index)] - shift);
						++ArrayDecodeState.index;
					}
					return new String(decoded);
				} else if (textUsesChars) {
					decoded = new char[ArrayDecodeState.length = seedChars.length];
					ArrayDecodeState.index = 0;
					while (ArrayDecodeState.index < ArrayDecodeState.length) {
						decoded[ArrayDecodeState.index] = (char)
								(table[(seedChars[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] - index)] - shift);
						++ArrayDecodeState.index;
					}
					return new String(decoded);
				} else {
					decoded = new char[ArrayDecodeState.length = source.length];
					ArrayDecodeState.index = 0;
					while (ArrayDecodeState.index < ArrayDecodeState.length) {
						decoded[ArrayDecodeState.index] = (char)
								(table[(source[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] - index)] - shift);
						++ArrayDecodeState.index;
					}
					return new String(decoded);
				}
			}
		} catch (final Throwable thrown) {
			// Any failure, checked or not, reaches the caller as the same throwable.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked throwables pass through
		// without a throws clause; the return type lets callers write throw.
		throw (T) thrown;
	}
	
	/**
	 * Settings parsed from JSON: a class name, a class prefix and a view tag, plus the base
	 * Settings flags.
	 */
	public static final class AcSignalProvider extends CampaignListener.Settings {
		/**
		 * Static decode parameters shared by all instances; the two flags choose decodeString's
		 * branch the same way textUsesBytes and textUsesChars do.
		 */
		private static int     decodeShiftB  = 54;
		private static char[]  decodeTable   = {};
		private static long    xorKey        = -2839741285697766634L;
		private static boolean useByteSource = true;
		private static boolean useCharSource = true;

		private String                className;
		private String                classPrefix;
		private String                viewTag;
		
		// EMPTY
		public AcSignalProvider() {}
		
		// NON-EMPTY
		public AcSignalProvider(final JSONObject json) {
			// Color.red(0) and View.combineMeasuredStates(0, 0) are both 0. optString returns an
			// empty string for a missing key, so these fields are never null after parsing.
			int red = Color.red(0);
			setViewTag(json.optString(decodeChars(SigL360.get(76057), red).intern()));
			setClassName(json.optString(decodeChars(SigL360.get(76058), View.combineMeasuredStates(0, 0)).intern()));
			setClassPrefix(json.optString(decodeString(null, 127 - TextUtils.indexOf("", ""), null, SigL360.get(76059)).intern()));
			// getMirror('0') returns '0' (48), since the digit has no mirror, so the index is 175
			// - 48 = 127.
			int selectorIndex = 175 - AndroidCharacter.getMirror('0');
			String selectorKey = SigL360.get(76060);
			setSelector(json.optString(decodeString(null, selectorIndex, null, selectorKey).intern()));
			setResolved(false);
			// This call uses the same secret as the selector and an index that also folds to 127,
			// so the flag tests whether the selector is non-empty.
			boolean empty = TextUtils.isEmpty(json.optString(decodeString(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, selectorKey).intern()));
			String forcedKey = SigL360.get(76061);
			// The second term uses forcedKey with index 127, the same arguments as setForced
			// below, so a forced config is always active.
			setActive(
					!empty ||
							json.optBoolean(decodeString(null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, forcedKey).intern()) ||
							json.optBoolean(decodeChars(SigL360.get(76062), View.getDefaultSize(0, 0)).intern()));
			setForced(json.optBoolean(decodeString(null, View.getDefaultSize(0, 0) + 127, null, forcedKey).intern()));
			setStrict(json.optBoolean(decodeChars(SigL360.get(76063), TextUtils.indexOf("", "", 0)).intern()));
			// indexOf("", '0', 0) is -1, giving 0; lastIndexOf("", '0') + 1 is also 0, so both
			// reads use the same key. A missing value gives null keywords, otherwise a list split
			// on the decoded separator, which String.split treats as a regex.
			int keywordsIndex = -1 - TextUtils.indexOf("", '0', 0);
			String keywordsKey = SigL360.get(76064);
			setKeywords(TextUtils.isEmpty(json.optString(decodeChars(keywordsKey, keywordsIndex).intern())) ? null
					: Arrays.asList(json.optString(decodeChars(keywordsKey, TextUtils.lastIndexOf("", '0') + 1).intern()).split(decodeChars(SigL360.get(76065), TextUtils.indexOf("", "", 0, 0)).intern())));
			int reportableIndex = MotionEvent.axisFromString("") + 1;
			// Reportable defaults to true when the key is absent; the other booleans default to
			// false.
			setReportable(json.optBoolean(decodeChars(SigL360.get(76066), reportableIndex).intern(), true));
			setCompleted(false);
			int deepSearchIndex = -1 - TextUtils.indexOf("", '0');
			setDeepSearch(json.optBoolean(decodeChars(SigL360.get(76067), deepSearchIndex).intern()));
			setNested(json.optBoolean(decodeChars(SigL360.get(76068), View.getDefaultSize(0, 0)).intern()));
			long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			// getGlobalActionKeyTimeout is positive, so the index is 126 + 1 = 127; optJSONArray
			// gives null when the key is missing.
			setPaths(JsonUtils2.toList(json.optJSONArray(decodeString(null, 126 + ((globalActionKeyTimeout < 0L) ? -1 : ((globalActionKeyTimeout == 0L) ? 0 : 1)), null, SigL360.get(76069)).intern())));
		}

		private AcSignalProvider setViewTag(String viewTag) {
			this.viewTag = viewTag;
			return this;
		}
		
		private AcSignalProvider setClassName(String className) {
			this.className = className;
			return this;
		}
		
		private AcSignalProvider setClassPrefix(String classPrefix) {
			this.classPrefix = classPrefix;
			return this;
		}
		
		// Decodes an obfuscated string constant with the XOR key
		private static String decodeChars(final String seed, final int index) {
			// A null seed is handed to prepareChars as null. The decode state lives in shared
			// static BatteryInfo fields, hence the lock.
			final char[] seedChars = (seed != null) ? seed.toCharArray() : null;
			synchronized (BatteryInfo.lock) {
				char[] decoded = BatteryInfo.prepareChars(xorKey, seedChars, index);
				// Starting at position 4, each char is XORed with one of the first four chars
				// (offset % 4) and with (offset - 4) * xorKey truncated to a char. Only the chars
				// from position 4 onward are returned.
				for (BatteryInfo.offset = 4; BatteryInfo.offset < decoded.length; ++BatteryInfo.offset)
					decoded[BatteryInfo.offset] = (char) (decoded[BatteryInfo.offset] ^ decoded[BatteryInfo.offset % 4] ^ ((BatteryInfo.current = BatteryInfo.offset - 4) * xorKey));
				return new String(decoded, 4, decoded.length - 4);
			}
		}

		// Decodes an obfuscated string constant from the lookup table
		private static String decodeString(final String seed, final int index, final int[] source, final String secret) {
			try {
				// Same algorithm as the outer decodeText, but it uses decodeTable and
				// decodeShiftB, locked on the same ArrayDecodeState lock.
				final byte[] secretBytes = (secret != null) ? secret.getBytes(SigL360.get(20243)) : null;
				final char[] seedChars = (seed != null) ? seed.toCharArray() : null;
				synchronized (ArrayDecodeState.lock) {
					final char[] table = decodeTable;
					final int s1 = decodeShiftB;
					char[] decoded1;
					if (useByteSource) {
						decoded1 = new char[ArrayDecodeState.length = secretBytes.length];
						ArrayDecodeState.index = 0;
						while (ArrayDecodeState.index < ArrayDecodeState.length) {
							decoded1[ArrayDecodeState.index] = (char)
									(table[(secretBytes[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] + index)] - s1);
							++ArrayDecodeState.index;
						}
						return new String(decoded1);
					} else if (useCharSource) {
						decoded1 = new char[ArrayDecodeState.length = seedChars.length];
						ArrayDecodeState.index = 0;
						while (ArrayDecodeState.index < ArrayDecodeState.length) {
							decoded1[ArrayDecodeState.index] = (char)
								(table[(seedChars[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] - index)] - s1);
							++ArrayDecodeState.index;
						}
						return new String(decoded1);
					} else {
						decoded1 = new char[ArrayDecodeState.length = source.length];
						ArrayDecodeState.index = 0;
						while (ArrayDecodeState.index < ArrayDecodeState.length) {
							decoded1[ArrayDecodeState.index] = (char)
								(table[(source[ArrayDecodeState.length - (ArrayDecodeState.index + 1)] - index)] - s1);
							++ArrayDecodeState.index;
						}
						return new String(decoded1);
					}
				}
			} catch (final Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}
		
		/**
		 * These static accessors read the fields directly, so a null provider throws a
		 * NullPointerException.
		 */
		public static String getViewTag(AcSignalProvider source) {
			return source.viewTag;
		}
		
		public static String getClassName(AcSignalProvider source) {
			return source.className;
		}
		
		public static String getClassPrefix(AcSignalProvider source) {
			return source.classPrefix;
		}
	}
	
}
