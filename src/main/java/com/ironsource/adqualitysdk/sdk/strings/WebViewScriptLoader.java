/*
 * Fills an HTML template with session values and loads it into a WebView as base64 data. The
 * template comes from the static DataSource2 set through setProvider. buildScript swaps four
 * decoded markers for the app key, the provider's main value, the provider's alt value or an empty
 * string, and this instance's replacement text; getEncodedContent then base64-encodes the result.
 * load posts this work to the main thread, so the template is read and filled when the Runnable
 * runs, not when load is called. setProvider must run first, because getTemplate is called outside
 * buildScript's try.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.webkit.WebView;

import com.SigL360;

public final class WebViewScriptLoader {

    // Counters that drive the opaque branches below.
    private static int counter = 1;

    private static int stateIndex;

    /**
     * Inserted for the last marker; a null here makes String.replace throw inside buildScript's
     * try, which leaves the template partly filled.
     */
    private final String replacement;

    /**
     * When false, the alt marker is removed from the template instead of being filled.
     */
    private final boolean useAltMarker;

    public WebViewScriptLoader(String replacement, boolean useAltMarker) {
        this.replacement = replacement;
        this.useAltMarker = useAltMarker;
    }

    /**
     * Shared by every instance; replacing it affects any load whose Runnable hasn't run yet.
     */
    private static DataSource2 provider;

    /**
     * getBytes() uses the platform default charset before the bytes are base64-encoded.
     */
    private String getEncodedContent() {
        int i = counter + 33;
        stateIndex = i % 128;
        String encode;
        if (i % 2 != 0) {
            encode = Base64Encoder.encode(buildScript().getBytes());
            int trap = 39 / 0;
        } else {
            encode = Base64Encoder.encode(buildScript().getBytes());
        }
        int i3 = stateIndex + 49;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return encode;
    }

    /**
     * Static entry point called by the Runnable in load, so encoding happens on the main thread.
     */
    public static String encodeContentOf(WebViewScriptLoader webViewScriptLoader) {
        counter = (stateIndex + 45) % 128;
        String encodedContent = webViewScriptLoader.getEncodedContent();
        stateIndex = (counter + 33) % 128;
        return encodedContent;
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(int[] keys, String str, boolean shouldReverse) {
        try {
            byte[] binary = str != null ? str.getBytes(SigL360.d(20243)) : null;
            synchronized (CipherState.lock) {
                int skip = keys[0];
                int strLength = keys[1];
                int shift = keys[2];
                int reverse = keys[3];
                char[] charTable1 = WebViewScriptLoader.charTable;
                char[] buffer = new char[strLength];
                System.arraycopy(charTable1, skip, buffer, 0, strLength);
                if (binary != null) {
                    char[] processedBuffer = new char[strLength];
                    char previousKey = 0;
                    CipherState.index = 0;
                    while (CipherState.index < strLength) {
                        if (binary[CipherState.index] != 1) {
                            // Each char becomes twice the table char, plus one where the byte is
                            // 1, minus the previous result. Example: table chars 10 and 20 with
                            // bytes 0 and 1 give 20, then 41 - 20 = 21.
                            processedBuffer[CipherState.index] = (char) ((buffer[CipherState.index] << 1) - previousKey);
                        } else {
                            processedBuffer[CipherState.index] = (char) (((buffer[CipherState.index] << 1) + 1) - previousKey);
                        }
                        previousKey = processedBuffer[CipherState.index];
                        CipherState.index = ++CipherState.index;
                    }
                    buffer = processedBuffer;
                }
                // Rotates left by reverse places: with length 5 and reverse 2, abcde becomes
                // cdeab.
                if (reverse > 0) {
                    char[] temp = new char[strLength];
                    System.arraycopy(buffer, 0, temp, 0, strLength);
                    System.arraycopy(temp, 0, buffer, strLength - reverse, reverse);
                    System.arraycopy(temp, reverse, buffer, 0, strLength - reverse);
                }
                if (shouldReverse) {
                    char[] temp = new char[strLength];
                    CipherState.index = 0;
                    while (CipherState.index < strLength) {
                        temp[CipherState.index] = buffer[(strLength - CipherState.index) - 1];
                        CipherState.index = ++CipherState.index;
                    }
                    buffer = temp;
                }
                // Each char drops by keys[2] with char wraparound, so a char below the shift wraps
                // to a high code point.
                if (shift > 0) {
                    CipherState.index = 0;
                    while (CipherState.index < strLength) {
                        buffer[CipherState.index] = (char) (buffer[CipherState.index] - keys[2]);
                        CipherState.index = ++CipherState.index;
                    }
                }
                return new String(buffer);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Replacements run in a fixed order, each on the previous result, so marker text inside an
     * earlier inserted value is replaced too. On any failure, a warning is logged and the content
     * filled so far is returned, so callers may receive a partly filled template.
     */
    private String buildScript() {
        String mainMarker;
        String altMarker;
        String replacementMarker;
        String content = provider.getTemplate();
        try {
            mainMarker = decode(new int[]{}, SigL360.d(91803), true).intern();
            content = content.replace(mainMarker, getDefaultValue());
            String mainValueMarker = decode(new int[0], SigL360.d(91804), false).intern();
            content = content.replace(mainValueMarker, provider.getMainValue());

            // Both parity branches fill from getAltValue; they differ only in whether the marker
            // string is reversed while decoding.
            if (useAltMarker) {
                int i = stateIndex + 97;
                counter = i % 128;
                if (i % 2 == 0) {
                    mainMarker = decode(new int[]{}, SigL360.d(91805), true).intern();
                    altMarker = provider.getAltValue();
                } else {
                    mainMarker = decode(new int[]{}, SigL360.d(91805), false).intern();
                    altMarker = provider.getAltValue();
                }
            } else {
                // Without the alt option the marker is replaced by an empty string, which removes
                // it from the output.
                altMarker = "";
                mainMarker = decode(new int[]{}, SigL360.d(91805), false).intern();
            }
            content = content.replace(mainMarker, altMarker);
            replacementMarker = decode(new int[0], SigL360.d(91806), false).intern();
            content = content.replace(replacementMarker, replacement);
            stateIndex = (counter + 57) % 128;
            stateIndex = (counter + 61) % 128;
        } catch (Throwable t) {
            mainMarker = decode(new int[]{}, SigL360.d(91807), true).intern();
            replacementMarker = decode(new int[]{}, SigL360.d(91808), false).intern();
            AdQualityLogger.logWarning(mainMarker, replacementMarker + t.getLocalizedMessage());
            stateIndex = (counter + 61) % 128;
        }
        return content;
    }

    /**
     * Reads the app key from the shared AdTrackerBase settings; it fills the first marker in
     * buildScript.
     */
    private static String getDefaultValue() {
        int i = counter + 45;
        stateIndex = i % 128;
        String key;
        if (i % 2 != 0) {
            key = AdTrackerBase.getInstance().getSettings().getAppKey();
            int trap = 59 / 0;
        } else {
            key = AdTrackerBase.getInstance().getSettings().getAppKey();
        }
        return key;
    }

    /**
     * Stored without checks; buildScript reads it only when a load's Runnable runs.
     */
    public static void setProvider(DataSource2 provider) {
        int i = counter;
        WebViewScriptLoader.provider = provider;
        stateIndex = (i + 77) % 128;
    }

    /**
     * Only failures while posting the Runnable are caught here; errors while building or loading
     * happen later on the main thread, outside this try.
     */
    public final void load(final WebView webView) {
        try {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // With the base64 encoding flag, loadData expects content that is already
                    // base64-encoded, which encodeContentOf supplies.
                    webView.loadData(encodeContentOf(WebViewScriptLoader.this), "text/html", "base64");
                }
            });
        } catch (Exception e) {
            AdQualityLogger.logWarning(decode(new int[]{}, SigL360.d(91807), true).intern(), decode(new int[]{}, SigL360.d(91809), true).intern() + e.getLocalizedMessage());
            return;
        }
        int i = stateIndex + 95;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Source table for decode, which copies keys[1] chars starting at offset keys[0].
     */
    private static char[] charTable = {};
}
