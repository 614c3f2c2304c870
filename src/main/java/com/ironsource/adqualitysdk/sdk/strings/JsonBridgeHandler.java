package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.ModMath;

public class JsonBridgeHandler extends ArgumentHelper implements BridgeCommandHandler {
    private static char[] alphabet = {'g', 'e', 't', 'A', 'd', 'v', 'r', 'i', 's', 'I', 'T', 'y', 'p', 'D', 'U', 'l', 'F', 'n', 'a', 'S', 'o', 'u', 'c', 'J', 'h'};
    private static char modulus = '\u0005';
    private static int stateA;
    private static int stateB = 1;
    private static char keyB = '\u3669';
    private static char keyC = '\uee74';
    private static char keyD = '\u3100';
    private static char keyE = '\uc5cd';
    private ISAdQualityAdType adBridge;
    private String sessionId;
    private String textA;
    private String textB;
    private final JSONObject store = IronSourceVideoBridge.jsonObjectInit();
    private final List<String> itemList = new ArrayList<>();

    // Resolves the command name to an action index, then runs that action.
    @Override // com.ironsource.adqualitysdk.sdk.strings.BridgeCommandHandler
    public final Object handleCommand(String command, List<Object> args, BridgeCallback callback) {
        int hashCode = command.hashCode();
        int index = 10;
        switch (hashCode) {
            case -2118395364: {
                int length = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                byte seed = (byte) (35 - (android.os.Process.myPid() >> 22));
                if (command.equals(decodeSeeded(StringDecoder.decode(80975), length, seed).intern())) {
                    int step = stateB + 37;
                    stateA = step % 128;
                    if (step % 2 != 0) {
                        index = 0;
                        break;
                    }
                    index = 0;
                    break;
                }
                index = -1;
                break;
            }
            case -1836320845: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int length = 12 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                byte seed = (byte) (TextUtils.getOffsetBefore("", 0) + 55);
                if (command.equals(decodeSeeded(StringDecoder.decode(80974), length, seed).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            }
            case -1700761801: {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int length = 9 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                float pointLength = PointF.length(0.0F, 0.0F);
                byte seed = (byte) (2 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                if (command.equals(decodeSeeded(StringDecoder.decode(80973), length, seed).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            }
            case -1409157227: {
                float minVolume = AudioTrack.getMinVolume();
                int length = 13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                if (command.equals(decodeChars(StringDecoder.decode(80972), length).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            }
            case -1296571754: {
                int length = 17 - View.resolveSizeAndState(0, 0, 0);
                byte seed = (byte) (40 - TextUtils.indexOf("", '0'));
                if (command.equals(decodeSeeded(StringDecoder.decode(80971), length, seed).intern())) {
                    int step = stateB + 105;
                    stateA = step % 128;
                    index = step % 2 != 0 ? 89 : 16;
                    break;
                }
                index = -1;
                break;
            }
            case -1247838300: {
                int length = 22 - android.os.Process.getGidForName("");
                if (command.equals(decodeChars(StringDecoder.decode(80970), length).intern())) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            }
            case -1207642840: {
                int length = 14 - ExpandableListView.getPackedPositionChild(0L);
                if (command.equals(decodeChars(StringDecoder.decode(80969), length).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            }
            case -1091371232: {
                int length = 13 - View.getDefaultSize(0, 0);
                byte seed = (byte) (Color.argb(0, 0, 0, 0) + 119);
                if (command.equals(decodeSeeded(StringDecoder.decode(80968), length, seed).intern())) {
                    break;
                }
                index = -1;
                break;
            }
            case -869156349: {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int length = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 7;
                byte seed = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 73);
                if (command.equals(decodeSeeded(StringDecoder.decode(80967), length, seed).intern())) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            }
            case -772930430: {
                int length = KeyEvent.getDeadChar(0, 0) + 19;
                byte seed = (byte) (View.resolveSizeAndState(0, 0, 0) + 25);
                if (command.equals(decodeSeeded(StringDecoder.decode(80966), length, seed).intern())) {
                    int step = stateA + 119;
                    stateB = step % 128;
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case -407028174: {
                int length = 16 - KeyEvent.keyCodeFromString("");
                byte seed = (byte) (View.resolveSizeAndState(0, 0, 0) + 100);
                if (command.equals(decodeSeeded(StringDecoder.decode(80965), length, seed).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            }
            case -356418934: {
                int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 17;
                byte seed = (byte) (60 - (ViewConfiguration.getTapTimeout() >> 16));
                if (command.equals(decodeSeeded(StringDecoder.decode(80964), length, seed).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            }
            case -140869031: {
                int length = 17 - ExpandableListView.getPackedPositionChild(0L);
                if (command.equals(decodeChars(StringDecoder.decode(80963), length).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            }
            case 205499235: {
                int length = AndroidCharacter.getMirror('0') - 27;
                byte seed = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 20);
                if (command.equals(decodeSeeded(StringDecoder.decode(80962), length, seed).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            }
            case 236043435: {
                int length = 10 - TextUtils.indexOf("", "", 0, 0);
                if (!command.equals(decodeChars(StringDecoder.decode(80961), length).intern())) {
                    index = -1;
                    break;
                }
                stateA = (stateB + 33) % 128;
                index = 5;
                break;
            }
            case 770797430: {
                int length = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                if (command.equals(decodeChars(StringDecoder.decode(80960), length).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            }
            case 779164621: {
                int repeatShift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                index = 18;
                if (command.equals(decodeChars(StringDecoder.decode(80959), 18 - repeatShift).intern())) {
                    break;
                }
                index = -1;
                break;
            }
            case 1308044955: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int length = 11 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                byte seed = (byte) (KeyEvent.getDeadChar(0, 0) + 37);
                if (command.equals(decodeSeeded(StringDecoder.decode(80958), length, seed).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            }
            case 1396624783: {
                int length = Color.argb(0, 0, 0, 0) + 11;
                if (command.equals(decodeChars(StringDecoder.decode(80957), length).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            }
            case 1924460979: {
                int length = Color.alpha(0) + 17;
                if (command.equals(decodeChars(StringDecoder.decode(80956), length).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            }
            case 1964255575: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                int length = 22 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                byte seed = (byte) (Color.green(0) + 93);
                if (command.equals(decodeSeeded(StringDecoder.decode(80955), length, seed).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            }
            case 2056496294: {
                int length = 15 - ExpandableListView.getPackedPositionChild(0L);
                if (command.equals(decodeChars(StringDecoder.decode(80954), length).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return getSessionId();
            case 1:
                setSessionId(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 2:
                if (getAdBridge() != null) {
                    return getAdBridge().getValue();
                }
                return null;
            case 3:
                setAdBridge(ISAdQualityAdType.fromInt(ArgumentHelper.getArgAs(args, 0, Integer.class).intValue()));
                break;
            case 4:
                return getTextA();
            case 5:
                setTextA(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 6:
                return getTextB();
            case 7:
                setTextB(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 8:
                return getItemList();
            case 9:
                addItem(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 10:
                addItems(ArgumentHelper.getArgAs(args, 0, List.class));
                break;
            case 11:
                return getStoredKeyText();
            case 12:
                setStoredKeyText(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 13:
                return getStoredTextA();
            case 14:
                setStoredTextA(ArgumentHelper.getArgAs(args, 0, String.class));
                stateA = (stateB + 75) % 128;
                break;
            case 15:
                return getStoredTextB();
            case 16:
                setStoredTextB(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 17:
                return getItemsText();
            case 18:
                setItemsText(ArgumentHelper.getArgAs(args, 0, String.class));
                break;
            case 19:
                return getStore();
            case 20:
                return hasItems();
            case 21:
                return toJson();
            default:
                break;
        }
        return null;
    }

    // Digraph decoding over the 5x5 character table.
    private static String decodeSeeded(String in, int outLength, byte seed) {
        char[] inChars = in != null ? in.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] table = alphabet;
            char mod = modulus;
            char[] out = new char[outLength];
            if (outLength % 2 != 0) {
                outLength--;
                out[outLength] = (char) (inChars[outLength] - seed);
            }
            if (outLength > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < outLength) {
                    DecodeState.first = inChars[DecodeState.index];
                    DecodeState.second = inChars[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        out[DecodeState.index] = (char) (DecodeState.first - seed);
                        out[DecodeState.index + 1] = (char) (DecodeState.second - seed);
                    } else {
                        DecodeState.firstRow = DecodeState.first / mod;
                        DecodeState.firstCol = DecodeState.first % mod;
                        DecodeState.secondRow = DecodeState.second / mod;
                        DecodeState.secondCol = DecodeState.second % mod;
                        if (DecodeState.firstCol == DecodeState.secondCol) {
                            DecodeState.firstRow = ModMath.reduce(DecodeState.firstRow, mod, 1, mod);
                            DecodeState.secondRow = ModMath.reduce(DecodeState.secondRow, mod, 1, mod);
                            out[DecodeState.index] = table[(DecodeState.firstRow * mod) + DecodeState.firstCol];
                            out[DecodeState.index + 1] = table[(DecodeState.secondRow * mod) + DecodeState.secondCol];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstCol = ModMath.reduce(DecodeState.firstCol, mod, 1, mod);
                            DecodeState.secondCol = ModMath.reduce(DecodeState.secondCol, mod, 1, mod);
                            out[DecodeState.index] = table[(DecodeState.firstRow * mod) + DecodeState.firstCol];
                            out[DecodeState.index + 1] = table[(DecodeState.secondRow * mod) + DecodeState.secondCol];
                        } else {
                            out[DecodeState.index] = table[(DecodeState.firstRow * mod) + DecodeState.secondCol];
                            out[DecodeState.index + 1] = table[(DecodeState.secondRow * mod) + DecodeState.firstCol];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    // 16-round block decryption of consecutive char pairs.
    private static String decodeChars(String in, int outLength) {
        char[] cipherChars = in != null ? in.toCharArray() : null;
        synchronized (DecryptState.lock) {
            char[] out = new char[cipherChars.length];
            DecryptState.index = 0;
            char[] pair = new char[2];
            while (DecryptState.index < cipherChars.length) {
                int position = DecryptState.index;
                pair[0] = cipherChars[position];
                pair[1] = cipherChars[position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    char updated = (char) (high - ((low + sum) ^ ((low << 4) + keyB) ^ ((low >>> 5) + keyD)));
                    pair[1] = updated;
                    int mixed = (updated + sum) ^ ((updated << 4) + keyE);
                    pair[0] = (char) (low - (((updated >>> 5) + keyC) ^ mixed));
                    sum -= 40503;
                }
                position = DecryptState.index;
                out[position] = pair[0];
                out[position + 1] = pair[1];
                DecryptState.index = position + 2;
            }
            return new String(out, 0, outLength);
        }
    }

    private String getSessionId() {
        int counter = stateA;
        String str = this.sessionId;
        int step = counter + 45;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return str;
    }

    private void setSessionId(String paramString) {
        int step = stateA + 73;
        int next = step % 128;
        stateB = next;
        int parity = step % 2;
        this.sessionId = paramString;
        if (parity == 0) {
            throw null;
        }
        next += 107;
        stateA = next % 128;
    }

    private ISAdQualityAdType getAdBridge() {
        int counter = stateA = (stateB + 21) % 128;
        ISAdQualityAdType adBridge = this.adBridge;
        stateB = (counter + 29) % 128;
        return adBridge;
    }

    private void setAdBridge(ISAdQualityAdType paramAdBridge) {
        int counter = stateB;
        this.adBridge = paramAdBridge;
        int step = counter + 5;
        stateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    private String getTextA() {
        int step = stateB + 23;
        int next = step % 128;
        stateA = next;
        String str;
        if (step % 2 != 0) {
            str = this.textA;
            int fault = 19 / 0;
        } else {
            str = this.textA;
        }
        next += 51;
        stateB = next % 128;
        return str;
    }

    private void setTextA(String paramString) {
        int counter = stateB;
        int step = counter + 45;
        stateA = step % 128;
        int parity = step % 2;
        this.textA = paramString;
        if (parity != 0) {
            throw null;
        }
        counter += 41;
        stateA = counter % 128;
    }

    private String getTextB() {
        int counter = stateA;
        int step = counter + 61;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String str = this.textB;
        counter += 27;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return str;
    }

    private void setTextB(String paramString) {
        int counter = stateB;
        this.textB = paramString;
        stateA = (counter + 21) % 128;
    }

    private List<String> getItemList() {
        int counter = stateB;
        int step = counter + 63;
        stateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        List<String> list = this.itemList;
        counter += 67;
        stateA = counter % 128;
        return list;
    }

    private void addItem(String paramString) {
        stateB = (stateA + 23) % 128;
        if (!TextUtils.isEmpty(paramString) && !this.itemList.contains(paramString)) {
            int step = stateB + 11;
            stateA = step % 128;
            if (step % 2 != 0) {
                this.itemList.add(paramString);
                throw null;
            }
            this.itemList.add(paramString);
        }
    }

    private void addItems(List<String> items) {
        int step = stateA + 41;
        stateB = step % 128;
        if (step % 2 == 0) {
            items.iterator();
            throw null;
        }
        Iterator<String> it = items.iterator();
        while (it.hasNext()) {
            stateA = (stateB + 123) % 128;
            addItem(it.next());
        }
        int last = stateA + 63;
        stateB = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
    }

    private Object hasItems() {
        boolean empty = TextUtils.isEmpty(this.sessionId);
        boolean result = true;
        if (empty) {
            stateB = (stateA + 39) % 128;
            if (TextUtils.isEmpty(this.textA) && TextUtils.isEmpty(this.textB)) {
                int step = stateA + 65;
                stateB = step % 128;
                if (step % 2 == 0) {
                    this.itemList.size();
                    throw null;
                }
                if (this.itemList.size() <= 0) {
                    result = false;
                }
            }
        }
        Boolean valueOf = result;
        int step = stateA + 105;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return valueOf;
    }

    private String getItemsText() {
        stateB = (stateA + 1) % 128;
        String optString = this.store.optString(StringTable2.decodedText23);
        int step = stateA + 71;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return optString;
    }

    private void setItemsText(String paramString) {
        stateA = (stateB + 87) % 128;
        try {
            this.store.put(StringTable2.decodedText23, paramString);
        } catch (JSONException unused) {
            return;
        }
        int step = stateA + 25;
        stateB = step % 128;
        if (step % 2 == 0) {
            int fault = 7 / 0;
        }
    }

    private void setStoredTextA(String str) {
        stateB = (stateA + 23) % 128;
        try {
            this.store.put(StringTable2.decodedText16, str);
        } catch (JSONException unused) {
            return;
        }
        int step = stateA + 41;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private String getStoredTextA() {
        stateA = (stateB + 19) % 128;
        String optString = this.store.optString(StringTable2.decodedText16);
        stateA = (stateB + 39) % 128;
        return optString;
    }

    private Object getStoredTextB() {
        stateB = (stateA + 3) % 128;
        String optString = this.store.optString(StringTable2.decodedText17);
        stateA = (stateB + 35) % 128;
        return optString;
    }

    private void setStoredTextB(String str) {
        stateA = (stateB + 109) % 128;
        try {
            this.store.put(StringTable2.decodedText17, str);
        } catch (JSONException unused) {
            return;
        }
        stateA = (stateB + 117) % 128;
    }

    private String getStoredKeyText() {
        int step = stateA + 75;
        stateB = step % 128;
        String optString;
        if (step % 2 == 0) {
            optString = this.store.optString(StringTable2.decodedText13);
            int fault = 73 / 0;
        } else {
            optString = this.store.optString(StringTable2.decodedText13);
        }
        return optString;
    }

    private void setStoredKeyText(String str) {
        stateA = (stateB + 41) % 128;
        try {
            this.store.put(StringTable2.decodedText13, str);
        } catch (JSONException unused) {
            return;
        }
        stateB = (stateA + 15) % 128;
    }

    private JSONObject getStore() {
        int step = stateB + 113;
        int next = step % 128;
        stateA = next;
        JSONObject jSONObject;
        if (step % 2 != 0) {
            jSONObject = this.store;
            int fault = 69 / 0;
        } else {
            jSONObject = this.store;
        }
        next += 61;
        stateB = next % 128;
        return jSONObject;
    }

    private JSONObject toJson() {
        JSONObject jsonObjectInit = IronSourceVideoBridge.jsonObjectInit();
        try {
            String sessionId = this.sessionId;
            if (sessionId != null && this.adBridge != null) {
                int step = stateB + 45;
                stateA = step % 128;
                jsonObjectInit.putOpt(StringTable2.decodedText13, sessionId);
                jsonObjectInit.putOpt(StringTable2.decodedText14, this.adBridge.getValue());
                if (step % 2 != 0) {
                    throw null;
                }
            }
            jsonObjectInit.putOpt(StringTable2.decodedText16, this.textA);
            jsonObjectInit.putOpt(StringTable2.decodedText17, this.textB);
            if (this.itemList.size() > 0) {
                jsonObjectInit.putOpt(StringTable2.decodedText23, new JSONArray(this.itemList));
                stateB = (stateA + 85) % 128;
            }
            if (this.store.length() > 0) {
                stateB = (stateA + 115) % 128;
                jsonObjectInit.putOpt(StringTable2.decodedText15, this.store.toString());
            }
        } catch (JSONException unused) {
        }
        return jsonObjectInit;
    }
}
