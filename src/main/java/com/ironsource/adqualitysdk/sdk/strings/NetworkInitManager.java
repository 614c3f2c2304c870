package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.bb;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.ModMath;

public final class NetworkInitManager extends AdTrackerBase {
    private static char blockKey1 = '\u12d8';
    private static char blockKey0 = '\u1cf4';
    private static char blockKey3 = '\ueee4';
    private static char blockKey2 = '\uda60';
    private static char[] shiftTable = {};
    private boolean initialized = false;
    private List<NetworkConnector> connectors = new ArrayList<>();
    private List<BaseInfoProvider> providers = new ArrayList<>();
    private Map<String, JSONObject> networkSettings = new HashMap<>();
    private Map<String, String> networkVersions = new HashMap<>();
    private DataStore dataStore = new DataStore();
    private ConfigHolder2 configProvider = ConfigHolder2.create();
    private Map<String, NetworkConfig> networkConfigs = new HashMap<>();
    private AdapterLoader connector;
    private AdQualityApi adQualityApi;
    private String appKey;
    private bb callbackHandler;
    private ISAdQualityInitListener initListener;

    public NetworkInitManager(AdapterLoader adapterLoader, InitSettings settings, String appKey, bb callbackHandler, ISAdQualityInitListener listener) {
        super(settings);
        this.connector = adapterLoader;
        this.adQualityApi = new AdQualityApi(MainThread.getHandler(), settings);
        ErrorReporter2.register(this.adQualityApi);
        NetworkInitManager manager = this;
        this.adQualityApi.setJsonProvider(new JsonProvider() {
            private static char columns = '\u0003';
            private static char[] table = {};

            // Decodes an obfuscated string pair by pair over a square lookup table
            private static String decode(String data, int length, byte shift) {
                char[] chars = data != null ? data.toCharArray() : null;
                String result;
                synchronized (PairCipherState.lock) {
                    char[] lookup = table;
                    char size = columns;
                    char[] decoded = new char[length];
                    if (length % 2 != 0) {
                        length--;
                        decoded[length] = (char) (chars[length] - shift);
                    }
                    if (length > 1) {
                        PairCipherState.index = 0;
                        while (true) {
                            int index = PairCipherState.index;
                            if (index >= length) {
                                break;
                            }
                            PairCipherState.first = chars[index];
                            PairCipherState.second = chars[PairCipherState.index + 1];
                            if (PairCipherState.first == PairCipherState.second) {
                                decoded[PairCipherState.index] = (char) (PairCipherState.first - shift);
                                decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                            } else {
                                PairCipherState.firstRow = PairCipherState.first / size;
                                PairCipherState.firstColumn = PairCipherState.first % size;
                                PairCipherState.secondRow = PairCipherState.second / size;
                                PairCipherState.secondColumn = PairCipherState.second % size;
                                if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                                    PairCipherState.firstRow = ModMath.wrap(PairCipherState.firstRow, size, 1, size);
                                    PairCipherState.secondRow = ModMath.wrap(PairCipherState.secondRow, size, 1, size);
                                    decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.firstColumn];
                                    decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.secondColumn];
                                } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                    PairCipherState.firstColumn = ModMath.wrap(PairCipherState.firstColumn, size, 1, size);
                                    PairCipherState.secondColumn = ModMath.wrap(PairCipherState.secondColumn, size, 1, size);
                                    decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.firstColumn];
                                    decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.secondColumn];
                                } else {
                                    decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.secondColumn];
                                    decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.firstColumn];
                                }
                            }
                            PairCipherState.index += 2;
                        }
                    }
                    result = new String(decoded);
                }
                return result;
            }

            @Override
            public final JSONObject getJson(String key, JSONObject object) {
                int length = 8 - Color.green(0);
                byte shift = (byte) (40 - ImageFormat.getBitsPerPixel(0));
                if (!key.equals(decode(StringDecoder.decode(76196), length, shift).intern())) {
                    return null;
                }
                return manager.getNetworksJson();
            }
        });
        this.appKey = appKey;
        this.callbackHandler = callbackHandler;
        this.initListener = listener;
    }

    private void putNetworkSettings(String name, JSONObject settings) {
        MainThread.runOnMainThread(new ReporterEventTask(this.callbackHandler, name, ReportStatus.EventKind.SKIPPED));
        if (settings != null) {
            try {
                settings.put(decryptString(new int[]{}, StringDecoder.decode(76227), false).intern(), true);
            } catch (JSONException ignored) {
            }
        }
    }

    private List<NetworkConnector> getConnectorsCopy() {
        if (this.connectors != null) {
            return new ArrayList<>(this.connectors);
        }
        return new ArrayList<>();
    }

    private NetworkConnector createConnector(Context connectorContext, String adapterName, BaseAdapter2 adapter) {
        if (adapterName != null) {
            return new NetworkConnector(connectorContext, new ConnectorUrl(adapterName, configProvider), this.adQualityApi, this.dataStore, adapter);
        }
        return null;
    }

    private void connectNetwork(Context networkContext, String networkKey, String networkName, BaseInfoProvider infoProvider, NetworkConnector connector, boolean waitForResult, BaseAdapter2 adapter, SafeRunnable2 onComplete) {
        MainThread.runOnWorkerThread(new ConnectorLoadTask(this, connector, infoProvider, networkName, waitForResult, onComplete, networkKey, adapter, networkContext));
    }

    private void initNetworkList(Context context, List<BaseInfoProvider> providers, List<String> networkKeys, SafeRunnable2 onComplete) {
        if (providers.isEmpty()) {
            return;
        }
        initNetwork(context, providers.remove(0), networkKeys.remove(0), !providers.isEmpty() ? new ConnectorNextTask(this, context, providers, networkKeys, onComplete) : onComplete);
    }

    private void initNetwork(Context context, BaseInfoProvider infoProvider, String networkKey, SafeRunnable2 onComplete) {
        MainThread.runOnMainThread(new ConnectTask(this, networkKey, context, infoProvider, onComplete));
    }

    private void initDefaultNetwork(Context context, SafeRunnable2 onComplete) {
        initNetwork(context, StringTable.getStandaloneProvider(), StringTable.getLabel(), onComplete);
    }

    private void startInit(Context context) {
        if (!isConnectorEnabled()) {
            MainThread.runOnWorkerThreadDelayed(new InitTimeoutTask(this), AppContext.getInstance().getRetryDelay());
        }
        Map<String, List<BaseInfoProvider>> providers = StringTable.getAvailableProviders();
        MainThread.runOnMainThread(new ConnectorsLoadTask(this, context, providers));
    }

    private boolean isNetworkDisabled(String networkKey) {
        return this.networkConfigs.containsKey(networkKey) && this.networkConfigs.get(networkKey).isDisabledFor(this.appKey);
    }

    /**
     * Starts network initialization once; later calls only post the callback.
     *
     * @param asyncCallback runs after async initialization finish.
     */
    public final void init(Context adQualityContext, Runnable asyncCallback) {
        synchronized (this) {
            if (this.initialized) {
                MainThread.runOnMainThread(new InitCompleteTask(asyncCallback));
                return;
            }
            AdQualityLogger.logInfoTagged(decryptKeyOf(StringDecoder.decode(76231), 12 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(),
                    decryptString(new int[]{}, StringDecoder.decode(76232), false).intern()
                            + IronSourceAdQuality.getSDKVersion()
                            + decryptKeyOf(StringDecoder.decode(76233), 15 - KeyEvent.keyCodeFromString("")).intern());

            InitTask callback = new InitTask(this, asyncCallback, adQualityContext);
            if (!canInitialize()) {
                initDefaultNetwork(adQualityContext, callback);
            } else {
                initWithDefaults(adQualityContext, callback);
            }
            this.initialized = true;
        }
    }

    private void initNetworksAsync(Context context, String networkKey, String networkName, List<BaseInfoProvider> providers, SafeRunnable2 onComplete) {
        MainThread.runOnWorkerThread(new SafeRunnable2() {
            private static char streamMask;
            private static int streamSeed = -1106430066;
            private static long streamKey;

            // Decodes an obfuscated string with a keyed character stream
            private static String decode(String data, char first, String seed, int increment, String key) {
                char[] keyChars = key != null ? key.toCharArray() : null;
                char[] seedChars = seed != null ? seed.toCharArray() : null;
                char[] dataChars = data != null ? data.toCharArray() : null;
                synchronized (StreamCipherState.lock) {
                    char[] state = keyChars.clone();
                    char[] carry = seedChars.clone();
                    state[0] = (char) (first ^ state[0]);
                    carry[2] += (char) increment;
                    int length = dataChars.length;
                    char[] result = new char[length];
                    StreamCipherState.index = 0;
                    while (true) {
                        int index = StreamCipherState.index;
                        if (index >= length) {
                            return new String(result);
                        }
                        int carryIndex = (index + 2) % 4;
                        int stateIndex = (index + 3) % 4;
                        int product = state[index % 4] * 32718;
                        char carryValue = carry[carryIndex];
                        char value = (char) ((product + carryValue) % 65535);
                        StreamCipherState.current = value;
                        carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carryValue) / 65535);
                        state[stateIndex] = value;
                        int outIndex = StreamCipherState.index;
                        result[outIndex] = (char) (int) (value ^ dataChars[outIndex] ^ streamKey ^ streamSeed ^ streamMask);
                        StreamCipherState.index = outIndex + 1;
                    }
                }
            }

            @Override
            public final void execute() {
                char first = (char) (59326 - View.MeasureSpec.getSize(0));
                int increment = android.os.Process.getGidForName("") + 1;
                String tagData = StringDecoder.decode(76197);
                String seed = StringDecoder.decode(21947);
                String tagKey = StringDecoder.decode(76198);
                String tag = decode(tagData, first, seed, increment, tagKey).intern();
                char messageFirst = (char) TextUtils.indexOf("", "", 0);
                int messageIncrement = 1773813678 - AndroidCharacter.getMirror('0');
                String messageKey = StringDecoder.decode(76199);
                AdQualityLogger.logWarning(tag, decode(StringDecoder.decode(76200), messageFirst, seed, messageIncrement, messageKey).intern() + networkName);
                try {
                    NetworkInitManager.initNetworksOf(NetworkInitManager.this, context, networkKey, networkName, providers, onComplete);
                } catch (Throwable throwable) {
                    if (NetworkInitManager.getCallbackHandler(NetworkInitManager.this) != null) {
                        bb handler = NetworkInitManager.getCallbackHandler(NetworkInitManager.this);
                        MainThread.runOnMainThread(new ReporterErrorTask(handler, networkName, ReportStatus.ErrorKind.UNEXPECTED_ERROR));
                    }
                    NetworkInitManager.getNetworkVersionsOf(NetworkInitManager.this).put(networkKey, ErrorReporter2.describe(throwable).toString());
                    String errorTag = decode(tagData, (char) (59326 - View.getDefaultSize(0, 0)), seed,
                            -1 - TextUtils.lastIndexOf("", '0', 0, 0), tagKey).intern();
                    char errorFirst = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int errorIncrement = Color.blue(0) + 878080180;
                    String errorKey = StringDecoder.decode(76201);
                    ErrorReporter2.report(errorTag,
                            decode(StringDecoder.decode(76202), errorFirst, seed, errorIncrement, errorKey).intern() + networkName,
                            throwable, true, true, true);
                }
            }
        });
    }

    private void initNetworks(Context context, String networkKey, String networkName, List<BaseInfoProvider> providers, SafeRunnable2 onComplete) {
        for (BaseInfoProvider provider : providers) {
            initSingleNetwork(context, networkKey, networkName, provider, onComplete);
        }
    }

    private void initSingleNetwork(Context context, String networkKey, String networkName, BaseInfoProvider infoProvider, SafeRunnable2 onComplete) {
        AdapterVersions.Version versionInfo = infoProvider.getVersionInfo();
        if (versionInfo == null) {
            MainThread.runOnWorkerThread(onComplete);
            return;
        }
        BaseAdapter2 adapter = infoProvider.getAdapter();
        storeConnectorData(networkName, adapter);
        MainThread.runOnMainThread(new ReporterEventTask(this.callbackHandler, networkName, ReportStatus.EventKind.STARTED));
        String adapterClassName = this.connector.getAdapterName(versionInfo, new ConnectCallback() {
            @Override
            public final void onResult(String adapterClassName) {
                NetworkConnector connector = createConnector(context, adapterClassName, adapter);
                connectNetwork(context, networkKey, networkName, infoProvider, connector, false, adapter, onComplete);
            }
        });
        MainThread.runOnWorkerThreadDelayed(new ConnectWorkerTask(this, context, adapterClassName, adapter, networkKey, networkName, infoProvider, onComplete), this.getRetryDelay(versionInfo));
    }

    private void storeConnectorData(String networkKey, BaseAdapter2 adapter) {
        if (adapter != null) {
            String adapterVersion = adapter.getRawSdkVersion();
            this.getNetworkSettings().put(networkKey, wrapInJson(adapterVersion));
        }
    }

    private long getRetryDelay(AdapterVersions.Version versionInfo) {
        if (AppContext.getInstance().isLoaded()) {
            return 2000L;
        }
        if (versionInfo != null && !this.connector.isSupported(versionInfo)) {
            return 2000L;
        }
        return 0L;
    }

    private void initPendingNetworks(Context context, Map<String, List<BaseInfoProvider>> pending, Runnable afterCallback) {
        while (pending != null && pending.size() > 0) {
            String sdkKey = pending.keySet().iterator().next();
            List<BaseInfoProvider> providers = pending.remove(sdkKey);
            String networkName = getFirstNetworkName(providers);
            if (networkName != null) {
                this.callbackHandler.ﾇ(networkName);
                MainThread.runOnBackgroundThread(new PendingNetworkTask(this, networkName, context, sdkKey, providers, pending, afterCallback));
                if (isConnectorEnabled()) {
                    return;
                }
            }
        }
        MainThread.runOnWorkerThread(new PendingCompleteTask(afterCallback));
    }

    private static String getFirstNetworkName(List<BaseInfoProvider> providers) {
        if (providers != null && !providers.isEmpty() && providers.get(0) != null) {
            return providers.get(0).getSourceName();
        } else {
            return null;
        }
    }

    /**
     * Add event listener for ad activity
     *
     * @param adListener object implementing ISAdQualityAdListener
     */
    public final void setAdListener(ISAdQualityAdListener adListener) {
        this.adQualityApi.setAdListener(adListener);
    }

    /**
     * Dispatches an event to every connector with no parameters.
     */
    public final void sendEvent(String eventData) {
        notifyConnectors(eventData, new ArrayList<>());
    }

    public final void notifyConnectors(String eventData, List<Object> params) {
        for (NetworkConnector connector : getConnectorsCopy()) {
            connector.dispatch(eventData, params);
        }
    }

    private synchronized boolean isConnectorEnabled() {
        return AppContext.getInstance().isAdEnabled();
    }

    private void notifyInitResult() {
        synchronized (this) {
            if (callbackHandler.ﻛ()) {
                getInitListener().adQualitySdkInitSuccess();
            } else {
                getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                        decryptKeyOf(StringDecoder.decode(76224), 53 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
            }
        }
    }

    /**
     * @return JSON object with the recorded entry of each network
     */
    public final JSONObject getNetworkSettingsJson() {
        JSONObject networkJson = IronSourceVideoBridge.jsonObjectInit();
        JSONObject networkVersionsJson = IronSourceVideoBridge.jsonObjectInit();
        try {
            Set<String> keys = new HashSet<>(this.getNetworkVersions().keySet());
            for (String key : keys) {
                networkVersionsJson.put(key, this.getNetworkVersions().get(key));
            }
            networkJson.put(decryptString(new int[]{}, StringDecoder.decode(76234), false).intern(), networkVersionsJson);
        } catch (JSONException e) {
            AdQualityLogger.logErrorSilently(decryptString(new int[]{}, StringDecoder.decode(76225), true).intern(),
                    decryptString(new int[]{}, StringDecoder.decode(76235), true).intern(), e);
        }
        return networkJson;
    }

    public final JSONObject getNetworksJson() {
        try {
            return buildNetworksJson(getNetworkSettings());
        } catch (JSONException e) {
            AdQualityLogger.logErrorSilently(decryptString(new int[]{}, StringDecoder.decode(76225), true).intern(),
                    decryptString(new int[]{}, null, true).intern(), e);
            return IronSourceVideoBridge.jsonObjectInit();
        }
    }

    private static JSONObject buildNetworksJson(Map<String, JSONObject> networkSettings) throws JSONException {
        JSONObject jsonObject = IronSourceVideoBridge.jsonObjectInit();
        JSONObject networkObject = IronSourceVideoBridge.jsonObjectInit();
        Set<String> keys = new HashSet<>(networkSettings.keySet());
        for (String key : keys) {
            JSONObject value = networkSettings.get(key);
            networkObject.put(key.toLowerCase(), value);
        }
        jsonObject.put(decryptString(new int[]{}, null, true).intern(), networkObject);
        return jsonObject;
    }

    private static JSONObject buildConnectorJson(NetworkConnector connector) {
        JSONObject versionData = wrapInJson(connector.getVersion());
        try {
            versionData.put(SettingsTag.KEY_LOAD, connector.getLoadedVersion());
        } catch (JSONException e) {
            AdQualityLogger.logErrorSilently(decryptString(new int[]{}, StringDecoder.decode(76225), true).intern(),
                    decryptKeyOf(StringDecoder.decode(76226), AndroidCharacter.getMirror('0') - 11).intern(), e);
        }
        return versionData;
    }

    private static JSONObject wrapInJson(String key) {
        JSONObject json = IronSourceVideoBridge.jsonObjectInit();
        try {
            json.put(SettingsTag.KEY_VERSION, key);
        } catch (JSONException e) {
            String tag = decryptString(new int[]{}, StringDecoder.decode(76225), true).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36;
            AdQualityLogger.logErrorSilently(tag, decryptKeyOf(StringDecoder.decode(76226), length).intern(), e);
        }
        return json;
    }

    /**
     * Removes the connectors whose network is disabled by the current configuration.
     */
    private void removeUnavailableConnectors() {
        List<NetworkConnector> removedConnectors = new ArrayList<>();
        for (NetworkConnector connector : this.getConnectorsCopy()) {
            if (isNetworkDisabled(connector.getName())) {
                removedConnectors.add(connector);
            }
        }
        for (NetworkConnector connector : removedConnectors) {
            AdQualityLogger.logInfoTagged(decryptString(new int[]{}, StringDecoder.decode(76225), true).intern(),
                    decryptString(new int[]{}, StringDecoder.decode(76228), false).intern() + connector.getDisplayName()
                            + decryptKeyOf(StringDecoder.decode(76229), 10 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
            String networkName = connector.getName();
            putNetworkSettings(networkName, this.getNetworkSettings().get(networkName));
            MainThread.runOnWorkerThread(new ConnectorRemoveTask(connector));
            this.getConnectors().remove(connector);
        }
    }

    private void reportConnectorLoad(NetworkConnector connection, String version) {
        String networkName = connection.getName();
        MainThread.runOnMainThread(new ReporterEventTask(this.callbackHandler, networkName, ReportStatus.EventKind.LOADED));
        MainThread.runOnMainThread(new ConnectorInitTask(this, connection, networkName, version));
    }

    private static boolean isConnectorSupported(NetworkConnector connector) {
        String minAdQualitySdkVersion = connector.getMinSdkVersion();
        return minAdQualitySdkVersion == null || !(ValueChecker.compare(IronSourceAdQuality.getSDKVersion(), minAdQualitySdkVersion) < 0);
    }

    private static boolean isVersionInRange(NetworkConnector connector, String version) {
        if (!decryptString(new int[]{}, StringDecoder.decode(76230), true).intern().equals(version)) {
            if (TextUtils.isEmpty(version) || (ValueChecker.compare(version, connector.getMinVersion()) < 0)) {
                return false;
            }
            if (ValueChecker.compare(version, connector.getMaxVersion()) > 0) {
                return false;
            }
        }
        return true;
    }

    public static String getAppKey(NetworkInitManager serviceProvider) {
        return serviceProvider.appKey;
    }

    public static Map setNetworkConfigs(NetworkInitManager serviceProvider, Map networkConfigs) {
        serviceProvider.networkConfigs = networkConfigs;
        return networkConfigs;
    }

    private synchronized Map<String, String> getNetworkVersions() {
        return this.networkVersions;
    }

    public static boolean isNetworkDisabledOf(NetworkInitManager serviceProvider, String networkName) {
        return serviceProvider.isNetworkDisabled(networkName);
    }

    private synchronized List<NetworkConnector> getConnectors() {
        return this.connectors;
    }

    private synchronized List<BaseInfoProvider> getProviders() {
        return this.providers;
    }

    private synchronized Map<String, JSONObject> getNetworkSettings() {
        return this.networkSettings;
    }

    public static List setConnectors(NetworkInitManager serviceProvider, List connectors) {
        serviceProvider.connectors = connectors;
        return connectors;
    }

    private synchronized boolean canInitialize() {
        return AppContext.getInstance().isSdkReady() && isConnectorEnabled();
    }

    private void initWithDefaults(Context context, SafeRunnable2 finishCallback) {
        initNetworkList(context,
                new ArrayList<>(StringTable.getDefaultProviders()),
                new ArrayList<>(StringTable.getKeyNames()),
                finishCallback);
    }

    public final synchronized ISAdQualityInitListener getInitListener() {
        return this.initListener;
    }

    public static Map getNetworkSettingsOf(NetworkInitManager initManager) {
        return initManager.getNetworkSettings();
    }

    // Decodes an obfuscated string two characters at a time with a 16-round block cipher
    private static String decryptKeyOf(String string, int length) {
        char[] chars = string != null ? string.toCharArray() : null;
        synchronized (BlockCipherState.lock) {
            char[] result = new char[chars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = BlockCipherState.index;
                if (position >= chars.length) {
                    return new String(result, 0, length);
                }
                block[0] = chars[position];
                position++;
                block[1] = chars[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    char next = (char) (second - (first + sum ^ (first << 4) + blockKey0 ^ (first >>> 5) + blockKey1));
                    block[1] = next;
                    int mixed = next + sum ^ (next << 4) + blockKey2;
                    block[0] = (char) (first - ((next >>> 5) + blockKey3 ^ mixed));
                    sum -= 40503;
                }
                int outIndex = BlockCipherState.index;
                result[outIndex] = block[0];
                result[outIndex + 1] = block[1];
                BlockCipherState.index = outIndex + 2;
            }
        }
    }

    // Decodes an obfuscated string taken from the shift table
    private static String decryptString(int[] params, String bits, boolean reverse) {
        try {
            byte[] bytes = bits != null ? bits.getBytes(StringDecoder.decode(20243)) : null;
            String result;
            synchronized (ShiftCipherState.lock) {
                int start = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = shiftTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);

                /* Bit decode */
                if (bytes != null) {
                    char[] decoded = new char[length];
                    ShiftCipherState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        if (bytes[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        ShiftCipherState.index = index;
                    }
                    chars = decoded;
                }
                /* Rotate */
                if (rotation > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(chars, 0, temp, 0, length);
                    int split = length - rotation;
                    System.arraycopy(temp, 0, chars, split, rotation);
                    System.arraycopy(temp, rotation, chars, 0, split);
                }
                /* Reverse */
                if (reverse) {
                    char[] temp = new char[length];
                    ShiftCipherState.index = 0;
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        temp[index] = chars[length - index - 1];
                        index++;
                        ShiftCipherState.index = index;
                    }
                    chars = temp;
                }
                /* Subtract */
                if (subtrahend > 0) {
                    ShiftCipherState.index = 0;
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        ShiftCipherState.index = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JSONObject buildConnectorJsonOf(NetworkInitManager networkInitManager, NetworkConnector connection) {
        return buildConnectorJson(connection);
    }

    public static List getProvidersOf(NetworkInitManager networkInitManager) {
        return networkInitManager.getProviders();
    }

    public static boolean isEnabledFor(NetworkInitManager networkInitManager) {
        return networkInitManager.isConnectorEnabled();
    }

    public static bb getCallbackHandler(NetworkInitManager networkInitManager) {
        return networkInitManager.callbackHandler;
    }

    public static void refreshConnectors(NetworkInitManager networkInitManager) {
        networkInitManager.removeUnavailableConnectors();
    }

    public static boolean isVersionSupported(NetworkConnector connection, String version) {
        return isVersionInRange(connection, version);
    }

    public static NetworkConnector createConnectorOf(NetworkInitManager networkInitManager, Context context, String adapterName, BaseAdapter2 adapter) {
        return networkInitManager.createConnector(context, adapterName, adapter);
    }

    public static ConfigHolder2 setConfigProvider(NetworkInitManager networkInitManager, ConfigHolder2 configProvider) {
        networkInitManager.configProvider = configProvider;
        return configProvider;
    }

    public static Map getNetworkVersionsOf(NetworkInitManager networkInitManager) {
        return networkInitManager.getNetworkVersions();
    }

    public final synchronized void destroy() {
        NetworkInitManager manager = this;
        MainThread.runOnWorkerThread(new SafeRunnable2() {
            @Override
            public final void execute() {
                for (NetworkConnector connection : (List<NetworkConnector>) NetworkInitManager.getEnabledConnectors(manager)) {
                    connection.close();
                }
                NetworkInitManager.getConnectorsOf(manager).clear();
                NetworkInitManager.setConnectors(manager, (List) null);
            }
        });

        bb handler = this.callbackHandler;
        MainThread.runOnMainThread(new ReporterCloseTask(handler));
        this.callbackHandler = null;
        MainThread.runOnWorkerThread(new SafeRunnable2() {
            @Override
            public final void execute() throws Exception {
                NetworkInitManager.setConfigProvider(manager, null);
            }
        });
    }

    public static void initNetworksList(NetworkInitManager networkInitManager, Context context, List providers, List networkKeys, SafeRunnable2 onComplete) {
        networkInitManager.initNetworkList(context, providers, networkKeys, onComplete);
    }

    public static void reportLoad(NetworkInitManager networkInitManager, NetworkConnector connection, String version) {
        networkInitManager.reportConnectorLoad(connection, version);
    }

    public static void notifyInitResultOf(NetworkInitManager networkInitManager) {
        networkInitManager.notifyInitResult();
    }

    public static void startInitOfContext(NetworkInitManager networkInitManager, Context context) {
        networkInitManager.startInit(context);
    }

    public static List getConnectorsOf(NetworkInitManager networkInitManager) {
        return networkInitManager.getConnectors();
    }

    public static boolean isConnectorValid(NetworkConnector connection) {
        return isConnectorSupported(connection);
    }

    public static void connectNetworkOf(NetworkInitManager networkInitManager, Context context, String networkKey, String networkName, BaseInfoProvider infoProvider, NetworkConnector connector, boolean waitForResult, BaseAdapter2 adapter, SafeRunnable2 onComplete) {
        networkInitManager.connectNetwork(context, networkKey, networkName, infoProvider, connector, waitForResult, adapter, onComplete);
    }

    public static void putSettingsOf(NetworkInitManager networkInitManager, String payload, JSONObject payload2) {
        networkInitManager.putNetworkSettings(payload, payload2);
    }

    public static void startInitOf(NetworkInitManager networkInitManager, Context context, String payload, String payload2, BaseInfoProvider infoProvider, SafeRunnable2 onComplete) {
        networkInitManager.initSingleNetwork(context, payload, payload2, infoProvider, onComplete);
    }

    public static void initNetworksOf(NetworkInitManager networkInitManager, Context context, String payload, String payload2, List providers, SafeRunnable2 runnable) {
        networkInitManager.initNetworks(context, payload, payload2, providers, runnable);
    }

    public static void initNetworksOf2(NetworkInitManager networkInitManager, Context context, String payload, String payload2, List providers, SafeRunnable2 runnable) {
        networkInitManager.initNetworksAsync(context, payload, payload2, providers, runnable);
    }

    public static void initPending(NetworkInitManager networkInitManager, Context context, Map map, Runnable runnable) {
        networkInitManager.initPendingNetworks(context, map, runnable);
    }

    public static List getEnabledConnectors(NetworkInitManager networkInitManager) {
        return networkInitManager.getConnectorsCopy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
