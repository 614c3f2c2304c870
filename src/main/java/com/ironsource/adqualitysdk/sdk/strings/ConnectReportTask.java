/*
 * Runs one network's initialization for the ConnectTask it was built with, and logs a warning with
 * its label first. If starting the network throws, three things follow: an UNEXPECTED_ERROR report
 * is posted to the main thread, a described error is stored in the owner's network-versions map
 * under the task's name, and an error report is sent. The strings are built by decryptString,
 * which holds TableCipherState.lock because the index and length it steps through are static
 * fields that other decoders also use.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.bb;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;

final class ConnectReportTask extends SafeRunnable2 {
    private static boolean fromBytes = true;
    private static boolean fromChars = true;
    private static int tableOffset = 60;
    private static char[] table = {};
    private ConnectTask outerRef;
    private String label;

    public ConnectReportTask(ConnectTask outerRef, String string) {
        this.outerRef = outerRef;
        this.label = string;
    }

    // Decodes an obfuscated string through a lookup table, reading the input backwards
    private static String decryptString(String string, int x, int[] arr, String string2) throws UnsupportedEncodingException {
        // The byte path reads string2 encoded with the charset named by
        // StringDecoder.decode(20243); an unknown charset name raises
        // UnsupportedEncodingException, which is why the method declares it.
        byte[] bytes = string2 != null ? string2.getBytes(StringDecoder.decode(20243)) : null;
        char[] token = string != null ? string.toCharArray() : null;
        String result;
        synchronized (TableCipherState.lock) {
            char[] tableBase = ConnectReportTask.table;
            int key = tableOffset;
            // fromBytes is initialized true and never reassigned in this class, so this path runs.
            // Output char i reads the input from its end, bytes[length - 1 - i], adds x, looks
            // that up in table and subtracts tableOffset. For a 3-byte input, decoded[0] comes
            // from bytes[2] and decoded[2] from bytes[0].
            if (fromBytes) {
                char[] decoded = new char[TableCipherState.length = bytes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int index = TableCipherState.index;
                    decoded[index] = (char) (tableBase[bytes[TableCipherState.length - 1 - index] + x] - key);
                    TableCipherState.index = index + 1;
                }
                return new String(decoded);
            }
            if (fromChars) {
                char[] decoded = new char[TableCipherState.length = token.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int index = TableCipherState.index;
                    decoded[index] = (char) (tableBase[token[TableCipherState.length - 1 - index] - x] - key);
                    TableCipherState.index = index + 1;
                }
                return new String(decoded);
            }
            char[] decoded = new char[TableCipherState.length = arr.length];
            TableCipherState.index = 0;
            while (TableCipherState.index < TableCipherState.length) {
                int index = TableCipherState.index;
                decoded[index] = (char) (tableBase[arr[TableCipherState.length - 1 - index] - x] - key);
                TableCipherState.index = index + 1;
            }
            result = new String(decoded);
        }
        return result;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        // getTrimmedLength of the empty string is 0, so shift is 127; the message call below
        // passes 127 - indexOf("", "") = 127 - 0, the same value.
        int shift = TextUtils.getTrimmedLength("") + 127;
        String tag = StringDecoder.decode(76192);
        AdQualityLogger.logWarning(decryptString(null, shift, null, tag).intern(),
                decryptString(null, 127 - TextUtils.indexOf("", ""), null, StringDecoder.decode(76193)).intern() + this.label);
        try {
            ConnectTask task = this.outerRef;
            // startInitOf hands off to initSingleNetwork, with the ConnectTask's name as the key
            // and this label as the network name. It runs onComplete on a worker thread when the
            // provider has no version info, and otherwise schedules the connect work.
            NetworkInitManager.startInitOf(task.owner, task.context, task.name, this.label, task.provider, task.onComplete);
        } catch (Throwable e) {
            bb handler = NetworkInitManager.getCallbackHandler(this.outerRef.owner);
            MainThread.runOnMainThread(new ReporterErrorTask(handler, this.label, ReportStatus.ErrorKind.UNEXPECTED_ERROR));
            // The versions entry is keyed by the ConnectTask's name, while both reports carry this
            // task's label.
            NetworkInitManager.getNetworkVersionsOf(this.outerRef.owner).put(this.outerRef.name, ErrorReporter2.describe(e).toString());
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and the shift is again 127, the same
            // as for the tag decoded at the top.
            ErrorReporter2.report(decryptString(null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, tag).intern(),
                    decryptString(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null, StringDecoder.decode(76194)).intern() + this.label,
                    e, true, true, true);
        }
    }
}
