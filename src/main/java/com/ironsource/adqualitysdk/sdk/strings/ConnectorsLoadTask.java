/*
 * Starts the pending networks for an owner and then keeps its network configs current. execute
 * copies the configs from AppContext into the owner, passes the provider map to initPending with a
 * ConnectorsLoadCallback, and then registers an AppContext listener. On each ad event that
 * listener refreshes the configs, logs a warning and removes connectors whose network the new
 * configs disable. The configs are set first because that removal reads them.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class ConnectorsLoadTask extends SafeRunnable2 {
    final NetworkInitManager owner;
    private Context context;
    private Map map;

    public ConnectorsLoadTask(NetworkInitManager owner, Context context, Map map) {
        this.owner = owner;
        this.context = context;
        this.map = map;
    }

    @Override
    public final void execute() {
        // Configs are stored before initPending so that disabled-network checks made later, such
        // as isNetworkDisabledOf in ConnectorInitTask, see them.
        NetworkInitManager.setNetworkConfigs(this.owner, AppContext.getInstance().getNetworkConfigs());
        // initPending removes entries from the map as it walks it and posts a PendingNetworkTask
        // for each entry that has a first source name. When connectors are enabled it stops after
        // the first posted task; otherwise it ends by posting PendingCompleteTask.
        NetworkInitManager.initPending(this.owner, this.context, this.map, new ConnectorsLoadCallback(this));
        AppContext.getInstance().addListener(new AdQualityListener() {
            private static int tableOffset = 18;
            private static boolean fromBytes = true;
            private static boolean fromChars = true;
            private static char[] table = {};
            private ConnectorsLoadTask outerRef = ConnectorsLoadTask.this;

            // Decodes an obfuscated string through a lookup table, reading the input backwards
            private static String decryptString(String string, int x, int[] arr, String string2) {
                byte[] bytes;
                try {
                    // getBytes declares a checked UnsupportedEncodingException that this method
                    // does not declare, so rethrow passes it on unchanged; writing throw also
                    // keeps bytes definitely assigned.
                    bytes = string2 != null ? string2.getBytes(StringDecoder.decode(20243)) : null;
                } catch (UnsupportedEncodingException e) {
                    throw rethrow(e);
                }
                char[] token = string != null ? string.toCharArray() : null;
                String result;
                synchronized (TableCipherState.lock) {
                    // This class has its own table and tableOffset (18) but shares
                    // TableCipherState's lock, index and length with other decoders, so the lock
                    // must be held while those fields step.
                    char[] tableBase = table;
                    int key = tableOffset;
                    // fromBytes starts true and is never reassigned, so the byte path runs: output
                    // char i is table[bytes[length - 1 - i] + x] minus 18.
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
            public final void onAdEvent() {
                NetworkInitManager.setNetworkConfigs(outerRef.owner, AppContext.getInstance().getNetworkConfigs());
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                AdQualityLogger.logWarning(
                        decryptString(null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null, StringDecoder.decode(76192)).intern(),
                        decryptString(null, TextUtils.getOffsetAfter("", 0) + 127, null, StringDecoder.decode(76195)).intern());
                NetworkInitManager.refreshConnectors(outerRef.owner);
            }
        });
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception is thrown
        // unwrapped without a throws clause; the RuntimeException return type only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
