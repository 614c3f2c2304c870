/*
 * Static helpers that read values out of an event's JSON payload, keep short histories of recent
 * entries, and update shared counters kept behind bjc.bjc_3. Every public reader fetches the
 * current config from uym_2.on().uf() on each call, so a change to config.on() takes effect at
 * once: feh() is true when it is 0, bjc() when it is 1, and hkl() when it is 2. on(nb_2) and
 * uym(nb_2) add a log entry to a bounded history of ten entries and write the joined history back
 * into the event's payload under key SigL360.d(13816). Events whose message is in the key set `on`
 * are skipped, but that set applies only after nb() has built it.
 */
package com.bytedance.sdk.component.on.nb.hkl;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.on.nb.bjc.nb_2;
import com.bytedance.sdk.component.event.core.bme_2;
import com.bytedance.sdk.component.event.core.dispatch.bjc;
import com.bytedance.sdk.component.event.core.uym_2;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class nb {

    private static final LinkedList<String> nb = new LinkedList<>();
    /**
     * History used by feh(String) and written by uym(nb_2). It holds at most ten entries, and the
     * oldest is dropped first.
     */
    private static final LinkedList<String> feh_3 = new LinkedList<>();
    /**
     * History used by hkl(String) and written by on(nb_2). It keeps the same ten-entry limit.
     */
    private static final LinkedList<String> hkl = new LinkedList<>();
    /**
     * History filled by bjc(String) through nb(List, String), and joined without change by on().
     */
    private static final LinkedList<String> bjc_3 = new LinkedList<>();
    private static final Map<String, Integer> bme = new HashMap<>();
    /**
     * Stays null until nb() runs. Until then nb(String) returns false for every key, so no event
     * is skipped.
     */
    private static HashMap<String, Integer> on = null; // 初始化时填入需要跳过的 key
    private static String uym = SigL360.d(53234);

    private static int cc = 0;
    private static int icm = 0;

    /**
     * Reads an int from the nested JSON under SigL360.d(13816), only while config.on() is 0. It
     * returns 0 for a null event or payload, in any other mode, or when parsing throws, so 0 also
     * stands for "no value".
     */
    public static synchronized int bjc(nb_2 event) {
        if (event == null || event.on() == null) {
            return 0;
        }
        if (!feh()) {
            return 0;
        }
        try {
            return PangleVideoBridge.jsonObjectInit(event.on().optString(SigL360.d(13816))).optInt(SigL360.d(53235));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Adds to bjc_3 and drops the head once ten entries are held. The size therefore never goes
     * past 10. Synchronized on the class, so on() reads a consistent list.
     */
    private static synchronized void bjc(String log) {
        if (bjc_3.size() >= 10) {
            bjc_3.removeFirst();
            bjc_3.add(log);
        } else {
            bjc_3.add(log);
        }
    }

    /**
     * A null config counts as "not this mode". The same holds for feh() and hkl().
     */
    public static boolean bjc() {
        bme_2 config = uym_2.on().uf();
        return config != null && config.on() == 1;
    }

    /**
     * Returns null in mode 2, when the event or payload is null, when the field SigL360.d(13764)
     * is empty, or when its text is not valid JSON. Only JSONException is caught here.
     */
    public static String bme(nb_2 event) {
        if (event == null || event.on() == null) {
            return null;
        }
        if (hkl()) {
            return null;
        }
        String traceStr = event.on().optString(SigL360.d(13764));
        if (!TextUtils.isEmpty(traceStr)) {
            try {
                return PangleVideoBridge.jsonObjectInit(traceStr).optString(SigL360.d(13939));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * True in modes 0 and 1, so it is false in mode 2 and when there is no config.
     */
    public static boolean bme() {
        return feh() || bjc();
    }

    /**
     * Same path as bjc(nb_2), but reads a long under SigL360.d(42184). It returns 0 outside mode 0
     * or on any exception.
     */
    public static long cc(nb_2 event) {
        if (event == null || event.on() == null) {
            return 0;
        }
        if (!feh()) {
            return 0L;
        }
        try {
            return PangleVideoBridge.jsonObjectInit(event.on().optString(SigL360.d(13816))).optLong(SigL360.d(42184));
        } catch (Exception e) {
            e.getMessage();
            return 0;
        }
    }

    /**
     * Outside mode 2 it returns the raw string field SigL360.d(185). org.json's optString gives ""
     * rather than null when the field is absent.
     */
    public static String feh(nb_2 event) {
        if (event == null || event.on() == null) {
            return null;
        }
        if (hkl()) {
            return null;
        }
        return event.on().optString(SigL360.d(185));
    }

    /**
     * Adds the entry, evicting the oldest past ten, then returns the whole history. Each entry is
     * followed by the SigL360.d(587) separator, so for entries a and b the result is a, sep, b,
     * sep, with a trailing separator.
     */
    private static synchronized String feh(String entry) {
        if (feh_3.size() >= 10) {
            feh_3.removeFirst();
            feh_3.add(entry);
        } else {
            feh_3.add(entry);
        }
        // The join runs inside the synchronized method, so the history cannot change while it is
        // being iterated.
        StringBuilder joinSb = new StringBuilder();
        for (String e : feh_3) {
            joinSb.append(e).append(SigL360.d(587));
        }
        return joinSb.toString();
    }

    /**
     * Mode 0 is the mode most readers require before they parse anything out of the payload.
     */
    public static boolean feh() {
        bme_2 config = uym_2.on().uf();
        return config != null && config.on() == 0;
    }

    /**
     * Does nothing outside mode 0. A null event reaches event.hkl() and throws, but the catch
     * below absorbs it.
     */
    public static void fn(nb_2 event) {
        try {
            if (!feh()) {
                return;
            }
            bme_2 config = uym_2.on().uf();
            // This call runs before the config.feh() check, so it happens even when that flag is
            // off.
            if (!TextUtils.isEmpty(event.hkl())) {
                feh.nb(bjc.bjc_3.zi(), 1);
            }
            if (config == null || !config.feh()) {
                return;
            }
            // event.bjc() picks the branch: 1 reads tag and status, and 0 splits on event.feh() ==
            // 3. Any other value takes neither branch.
            if (event.bjc() == 1) {
                String tag = feh(event);
                int status = hkl(event);
                String source = event.hkl();
                String source2 = mr(event);
            } else if (event.bjc() == 0) {
                if (event.feh() == 3) {
                    if (event.on() != null) {
                        String exMsg = event.on().optString(SigL360.d(1349));
                        long l = cc(event);
                        long absTime = icm(event);
                        String source = event.hkl();
                        String source2 = mr(event);
                    }
                } else {
                    String message = null;
                    if (icm(event) != 0) {
                        message = nb(event);
                    } else {
                        message = nb(event);
                    }
                    long l = cc(event);
                    String source = event.hkl();
                    String source2 = mr(event);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Returns -1, not 0, when there is no value, so a real status of 0 can be told apart. It
     * parses SigL360.d(13974) and catches only JSONException.
     */
    public static int hkl(nb_2 event) {
        if (event == null || event.on() == null) {
            return -1;
        }
        if (!feh()) {
            return -1;
        }
        String statusStr = event.on().optString(SigL360.d(13974));
        try {
            return PangleVideoBridge.jsonObjectInit(statusStr).optInt(SigL360.d(53236));
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Same bounded add and trailing-separator join as feh(String), but on the hkl history.
     * on(nb_2) uses it.
     */
    private static synchronized String hkl(String entry) {
        if (hkl.size() >= 10) {
            hkl.removeFirst();
            hkl.add(entry);
        } else {
            hkl.add(entry);
        }
        StringBuilder sbJoin = new StringBuilder();
        for (String e : hkl) {
            sbJoin.append(e).append(SigL360.d(587));
        }
        return sbJoin.toString();
    }

    /**
     * Mode 2 makes bme, feh(nb_2) and nb(nb_2) return null, and makes nb(List, int, String) and
     * nb(boolean, int, nb_2) return early.
     */
    public static boolean hkl() {
        bme_2 config = uym_2.on().uf();
        return config != null && config.on() == 2;
    }

    /**
     * Reads a long under SigL360.d(53237) from the same nested JSON as cc(nb_2). The result is 0
     * outside mode 0, and 0 makes callers leave out the value.
     */
    public static long icm(nb_2 event) {
        if (event == null || event.on() == null) {
            return 0;
        }
        if (!feh()) {
            return 0L;
        }
        try {
            return PangleVideoBridge.jsonObjectInit(event.on().optString(SigL360.d(13816))).optLong(SigL360.d(53237));
        } catch (Exception e) {
            e.getMessage();
            return 0;
        }
    }

    /**
     * Only in mode 0. The source JSON depends on the event kind, and the value is read from the
     * parsed object under SigL360.d(53238).
     */
    private static String mr(nb_2 event) {
        if (event == null || event.on() == null) {
            return null;
        }
        if (!feh()) {
            return null;
        }
        JSONObject jsonObject = event.on();
        String content = null;
        // For example, an event with bjc() == 1 is read from SigL360.d(13974), while a 0 or any
        // other value is read from SigL360.d(13816).
        if (event.bjc() == 1) {
            content = jsonObject.optString(SigL360.d(13974));
        } else {
            content = jsonObject.optString(SigL360.d(13816));
        }
        try {
            return PangleVideoBridge.jsonObjectInit(content).optString(SigL360.d(53238));
        } catch (JSONException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Maps codes 1 to 7 to their own strings. Any other code, including 0 and negatives, falls
     * back to SigL360.d(13932).
     */
    public static String nb(int type) {
        switch (type) {
            case 1:
                return SigL360.d(53245);
            case 2:
                return SigL360.d(53244);
            case 3:
                return SigL360.d(53243);
            case 4:
                return SigL360.d(53242);
            case 5:
                return SigL360.d(53241);
            case 6:
                return SigL360.d(53240);
            case 7:
                return SigL360.d(53239);
        }
        return SigL360.d(13932);
    }

    /**
     * For an event with feh() == 3 the message comes from SigL360.d(1349), otherwise from
     * SigL360.d(13815). It is null for a null event or payload and in mode 2.
     */
    public static String nb(nb_2 event) {
        if (event == null || event.on() == null) {
            return null;
        }
        if (hkl()) {
            return null;
        }
        if (event.feh() == 3) {
            return event.on().optString(SigL360.d(1349));
        }
        return event.on().optString(SigL360.d(13815));
    }

    /**
     * Builds the skip-key set once. Later calls return at the null check, so the keys are fixed
     * after the first successful call.
     */
    public static void nb() {
        if (on != null) return;
        final String[] keys = {
                SigL360.d(53246), SigL360.d(53247), SigL360.d(53248), SigL360.d(53249), SigL360.d(53250), SigL360.d(53251), SigL360.d(53252), SigL360.d(53253), SigL360.d(53254), SigL360.d(53255), SigL360.d(53256), SigL360.d(53257), SigL360.d(53258), SigL360.d(15364), SigL360.d(53259), SigL360.d(53260), SigL360.d(53261), SigL360.d(53262), SigL360.d(53263), SigL360.d(53264), SigL360.d(53265), SigL360.d(53266), SigL360.d(53267), SigL360.d(53268), SigL360.d(53269), SigL360.d(53270), SigL360.d(53271), SigL360.d(53272), SigL360.d(53273), SigL360.d(53274), SigL360.d(53275), SigL360.d(53276), SigL360.d(20218), SigL360.d(53277), SigL360.d(17045), SigL360.d(53278), SigL360.d(53279), SigL360.d(27426), SigL360.d(53280), SigL360.d(53281), SigL360.d(53282), SigL360.d(53283), SigL360.d(53284), SigL360.d(53285), SigL360.d(53286), SigL360.d(53287), SigL360.d(53288), SigL360.d(53289), SigL360.d(53290), SigL360.d(53291), SigL360.d(53292), SigL360.d(53293), SigL360.d(53294), SigL360.d(53295), SigL360.d(53296), SigL360.d(53297), SigL360.d(53298), SigL360.d(53299), SigL360.d(53300), SigL360.d(53301), SigL360.d(53302), SigL360.d(53303), SigL360.d(453), SigL360.d(456), SigL360.d(53304), SigL360.d(53305), SigL360.d(53306), SigL360.d(53307), SigL360.d(53308), SigL360.d(53309), SigL360.d(53310), SigL360.d(53311), SigL360.d(53312), SigL360.d(2989), SigL360.d(53313), SigL360.d(53314), SigL360.d(53315), SigL360.d(53316), SigL360.d(14645), SigL360.d(53317), SigL360.d(53318), SigL360.d(53319), SigL360.d(53320), SigL360.d(53321), SigL360.d(53322), SigL360.d(53323), SigL360.d(53324), SigL360.d(53325), SigL360.d(53326), SigL360.d(53327), SigL360.d(53328), SigL360.d(53329), SigL360.d(53330), SigL360.d(53331), SigL360.d(53332), SigL360.d(42257), SigL360.d(53333), SigL360.d(53334), SigL360.d(53335), SigL360.d(53336), SigL360.d(53337), SigL360.d(53338), SigL360.d(53339), SigL360.d(53340), SigL360.d(53341), SigL360.d(53342), SigL360.d(53343), SigL360.d(53344), SigL360.d(53345), SigL360.d(53346), SigL360.d(53347), SigL360.d(53348), SigL360.d(53349), SigL360.d(53350), SigL360.d(53351), SigL360.d(53352), SigL360.d(53353), SigL360.d(53354), SigL360.d(53355), SigL360.d(53356), SigL360.d(53357), SigL360.d(53358), SigL360.d(53359), SigL360.d(53360), SigL360.d(53361), SigL360.d(53362), SigL360.d(53363), SigL360.d(53364), SigL360.d(53365), SigL360.d(53366), SigL360.d(53367), SigL360.d(53368), SigL360.d(53369), SigL360.d(53370), SigL360.d(53371), SigL360.d(53372), SigL360.d(53373), SigL360.d(53374), SigL360.d(53375), SigL360.d(53376), SigL360.d(53377), SigL360.d(1955), SigL360.d(53378), SigL360.d(53379), SigL360.d(53380), SigL360.d(53381), SigL360.d(53382), SigL360.d(53383), SigL360.d(53384), SigL360.d(53385), SigL360.d(53386), SigL360.d(53387), SigL360.d(53388), SigL360.d(53389), SigL360.d(53390), SigL360.d(53391), SigL360.d(53392), SigL360.d(53393), SigL360.d(53394), SigL360.d(53395), SigL360.d(53396), SigL360.d(53397), SigL360.d(53398), SigL360.d(53399), SigL360.d(53400), SigL360.d(53401), SigL360.d(53402), SigL360.d(53403), SigL360.d(42943), SigL360.d(53404), SigL360.d(53405), SigL360.d(53406), SigL360.d(12876), SigL360.d(53407), SigL360.d(53408), SigL360.d(53409), SigL360.d(53410), SigL360.d(53411), SigL360.d(53412), SigL360.d(53413), SigL360.d(53414), SigL360.d(53415), SigL360.d(53416), SigL360.d(53417), SigL360.d(53418), SigL360.d(53419), SigL360.d(53420), SigL360.d(53421), SigL360.d(53422), SigL360.d(53423), SigL360.d(53424), SigL360.d(53425), SigL360.d(53426), SigL360.d(53427), SigL360.d(53428), SigL360.d(53429), SigL360.d(53430), SigL360.d(53431), SigL360.d(53432), SigL360.d(53433), SigL360.d(53434), SigL360.d(53435), SigL360.d(53436), SigL360.d(53437), SigL360.d(53438), SigL360.d(53439), SigL360.d(53440), SigL360.d(53441), SigL360.d(53442), SigL360.d(53443), SigL360.d(53444), SigL360.d(53445), SigL360.d(53446), SigL360.d(53447), SigL360.d(53448), SigL360.d(53449), SigL360.d(53450), SigL360.d(53451), SigL360.d(53452), SigL360.d(53453), SigL360.d(53454), SigL360.d(53455), SigL360.d(53456), SigL360.d(53457), SigL360.d(53458), SigL360.d(53459), SigL360.d(53460), SigL360.d(53461), SigL360.d(53462), SigL360.d(53463), SigL360.d(53464), SigL360.d(53465), SigL360.d(53466), SigL360.d(53467), SigL360.d(53468), SigL360.d(53469), SigL360.d(53470), SigL360.d(53471), SigL360.d(53472), SigL360.d(53473), SigL360.d(53474), SigL360.d(53475), SigL360.d(53476), SigL360.d(53477), SigL360.d(53478), SigL360.d(53479), SigL360.d(53480), SigL360.d(53481), SigL360.d(53482), SigL360.d(53483), SigL360.d(53484), SigL360.d(53485), SigL360.d(53486), SigL360.d(53487), SigL360.d(53488), SigL360.d(53489), SigL360.d(412), SigL360.d(53490), SigL360.d(53491), SigL360.d(53492), SigL360.d(53493), SigL360.d(53494), SigL360.d(8760), SigL360.d(53495), SigL360.d(53496), SigL360.d(53497), SigL360.d(53498), SigL360.d(53499), SigL360.d(53500), SigL360.d(53501), SigL360.d(53502), SigL360.d(53503), SigL360.d(53504), SigL360.d(53505), SigL360.d(53506), SigL360.d(53507), SigL360.d(53508), SigL360.d(53509), SigL360.d(53510), SigL360.d(53511), SigL360.d(53512), SigL360.d(53513), SigL360.d(53514), SigL360.d(53515), SigL360.d(53516), SigL360.d(53517), SigL360.d(53518), SigL360.d(53519), SigL360.d(53520), SigL360.d(53521), SigL360.d(53522), SigL360.d(53523), SigL360.d(53524), SigL360.d(53525), SigL360.d(53526), SigL360.d(53527), SigL360.d(53528), SigL360.d(53529), SigL360.d(53530), SigL360.d(53531), SigL360.d(53532), SigL360.d(53533), SigL360.d(53534), SigL360.d(53535), SigL360.d(53536), SigL360.d(53537), SigL360.d(53538), SigL360.d(53539), SigL360.d(53540), SigL360.d(53541), SigL360.d(53542), SigL360.d(53543), SigL360.d(53544), SigL360.d(53545), SigL360.d(18597), SigL360.d(13957), SigL360.d(13945), SigL360.d(53546), SigL360.d(53547), SigL360.d(53548), SigL360.d(53549), SigL360.d(53550), SigL360.d(53551), SigL360.d(53552), SigL360.d(53553), SigL360.d(15855), SigL360.d(53554), SigL360.d(53555), SigL360.d(53556), SigL360.d(53557), SigL360.d(53558), SigL360.d(53559), SigL360.d(53560), SigL360.d(53561), SigL360.d(53562), SigL360.d(53563), SigL360.d(53564), SigL360.d(53565), SigL360.d(53566), SigL360.d(53567), SigL360.d(53568), SigL360.d(53569), SigL360.d(53570), SigL360.d(53571), SigL360.d(53572), SigL360.d(53573), SigL360.d(53574), SigL360.d(53575), SigL360.d(53576), SigL360.d(53577), SigL360.d(53578), SigL360.d(53579), SigL360.d(53580), SigL360.d(53581), SigL360.d(53582), SigL360.d(53583), SigL360.d(53584), SigL360.d(53585), SigL360.d(53586), SigL360.d(53587), SigL360.d(53588), SigL360.d(53589), SigL360.d(53590), SigL360.d(53591), SigL360.d(53592), SigL360.d(53593), SigL360.d(53594), SigL360.d(53595), SigL360.d(53596), SigL360.d(53597), SigL360.d(53598), SigL360.d(53599), SigL360.d(53600), SigL360.d(53601), SigL360.d(53602), SigL360.d(53603), SigL360.d(53604), SigL360.d(53605), SigL360.d(53606), SigL360.d(53607), SigL360.d(53608), SigL360.d(53609), SigL360.d(53610), SigL360.d(53611), SigL360.d(53612), SigL360.d(53613), SigL360.d(53614), SigL360.d(53615), SigL360.d(53616), SigL360.d(53617), SigL360.d(53618), SigL360.d(53619), SigL360.d(53620), SigL360.d(53621), SigL360.d(53622), SigL360.d(53623), SigL360.d(53624), SigL360.d(53625), SigL360.d(53626), SigL360.d(53627), SigL360.d(53628), SigL360.d(53629), SigL360.d(52828), SigL360.d(53630), SigL360.d(53631), SigL360.d(53632), SigL360.d(53633), SigL360.d(53634), SigL360.d(53635), SigL360.d(53636), SigL360.d(53637), SigL360.d(53638), SigL360.d(53639), SigL360.d(53640), SigL360.d(53641), SigL360.d(53642), SigL360.d(53643), SigL360.d(53644), SigL360.d(53645), SigL360.d(53646), SigL360.d(53647), SigL360.d(53648), SigL360.d(53649), SigL360.d(53650), SigL360.d(53651), SigL360.d(53652), SigL360.d(53653), SigL360.d(53654), SigL360.d(53655), SigL360.d(53656), SigL360.d(53657), SigL360.d(53658), SigL360.d(53659), SigL360.d(53660), SigL360.d(53661), SigL360.d(53662), SigL360.d(53663), SigL360.d(53664), SigL360.d(53665), SigL360.d(53666), SigL360.d(53667), SigL360.d(53668), SigL360.d(53669), SigL360.d(53670), SigL360.d(35245), SigL360.d(53671)
        };
        // The loop reads keys[0] through keys[445], so the array must hold at least 446 entries or
        // an ArrayIndexOutOfBoundsException is thrown. Duplicate keys collapse into a single map
        // entry.
        on = new HashMap<>(446);
        for (int i = 0; i < 446; i++) on.put(keys[i], 1);
    }

    /**
     * Records one upload attempt, only when the config exists and its uym() is true. A null list
     * throws here, because nothing is caught.
     */
    public static void nb(int code, List<nb_2> list, long startMs) {
        if (uym_2.on().uf() == null || !uym_2.on().uf().uym()) return;

        // For example, startMs 1000 read at 1250 with code 200 and 3 events adds 250 to jo, 1 to
        // oml, and 3 each to bqb and bg.
        long costMs = System.currentTimeMillis() - startMs;
        if (code == 200) {
            bjc.bjc_3.jo().getAndAdd(costMs);
            bjc.bjc_3.oml().incrementAndGet();
            bjc.bjc_3.bqb().getAndAdd(list.size());
            bjc.bjc_3.bg().getAndAdd(list.size());
        } else {
            // A code of -1 counts under eic. Any other non-200 code counts under oyf, and both
            // share the uy time and the tas count.
            if (code == -1) {
                bjc.bjc_3.eic().getAndAdd(list.size());
            } else {
                bjc.bjc_3.oyf().getAndAdd(list.size());
            }
            bjc.bjc_3.uy().getAndAdd(costMs);
            bjc.bjc_3.tas().incrementAndGet();
        }
    }

    /**
     * Adds one entry to the bjc_3 history, made of message, icm value, trace id and json joined by
     * SigL360.d(638). StringBuilder writes a null message or trace id as the text "null".
     */
    private static void nb(nb_2 event, String json, bme_2 config) {
        String message = nb(event);
        // Events whose message is in the skip set leave no entry. A null message is never matched.
        if (nb(message)) return;

        String traceId = bme(event);
        // Only events with bjc() == 0 are logged, and only while config.nb() is true.
        if (event.bjc() != 0 || !config.nb()) return;

        String separator = SigL360.d(638);
        String logEntry = new StringBuilder().append(message).append(separator).append(icm(event))
                .append(separator).append(traceId).append(separator).append(json).toString();
        bjc(logEntry);
    }

    /**
     * A null config or list throws inside the try and is swallowed, so no counter is changed.
     */
    public static void nb(List<nb_2> list, int code) {
        try {
            if (!uym_2.on().uf().uym()) return;
            for (nb_2 event : list) {
                // cc() of 0 means the event has no start time, so it adds nothing to je or rj.
                if (event != null && event.cc() != 0) {
                    long costTime = System.currentTimeMillis() - event.cc();
                    bjc.bjc_3.je().incrementAndGet();
                    bjc.bjc_3.rj().getAndAdd(costTime);
                    // Sets a fresh timestamp on the event after the elapsed time has been taken
                    // from its old cc() value.
                    event.hkl(System.currentTimeMillis());
                }
                // Each non-null event also gets its history fields written by on(nb_2). on() runs
                // its own config.nb() gate.
                if (event != null) {
                    on(event);
                }
            }
            // cu grows by the full list size, null elements included.
            final int size = list.size();
            bjc.bjc_3.cu().getAndAdd(size);
        } catch (Exception ign) {
            // ignore
        }
    }

    /**
     * Returns without work when config.feh() is false, the list is null, or the mode is 2.
     */
    public static void nb(List<nb_2> list, int code, String body) {
        bme_2 config = uym_2.on().uf();
        if (config == null || !config.feh() || list == null || hkl()) return;

        StringBuilder sb = new StringBuilder();
        boolean hasNeedUpload = false;

        for (nb_2 event : list) {
            if (event == null) continue;
            if (event.bjc() == 0) {
                JSONObject jsonObject = event.on();
                String key = nb(event);
                // Events with feh() == 3 use only the SigL360.d(1349) field as their key. A null
                // payload keeps the key from nb(event).
                if (event.feh() == 3) {
                    if (jsonObject != null) {
                        key = jsonObject.optString(SigL360.d(1349));
                    }
                    sb.append(SigL360.d(53672)).append(key).append(SigL360.d(7550));
                } else {
                    // These three readers return 0 outside mode 0. In mode 1 the line becomes
                    // SigL360.d(18777), 0, sep, key, then the closing SigL360.d(7550), with no
                    // time or result segment.
                    long elapseTime = cc(event);
                    long actualTime = icm(event);
                    int resultCode = bjc(event);
                    sb.append(SigL360.d(18777))
                            .append(elapseTime)
                            .append(SigL360.d(638))
                            .append(key);
                    // A zero actual time is left out, as is a zero result code below, so the line
                    // holds only the values that are set.
                    if (actualTime != 0) {
                        sb.append(SigL360.d(638))
                                .append(actualTime);
                    }
                    if (resultCode == 0) {
                        sb.append(SigL360.d(7550));
                    } else {
                        sb.append(SigL360.d(638))
                                .append(resultCode)
                                .append(SigL360.d(7550));
                    }
                }
                hasNeedUpload = true;
            } else if (event.bjc() == 1) {
                String tag = feh(event);
                int status = hkl(event);
                sb.append(SigL360.d(18777))
                        .append(status)
                        .append(SigL360.d(638))
                        .append(tag)
                        .append(SigL360.d(7550));
            }
        }

        if (hasNeedUpload) {
            String typeName = nb(code);
            int size = list.size();
        } else {
            String typeName = nb(code);
            int size = list.size();
        }
    }

    /**
     * Logs each non-null event of the list through the private nb(nb_2, String, bme_2). It runs
     * only when the config exists and its uym() is true. Exceptions are swallowed.
     */
    public static void nb(List<nb_2> list, String json) {
        try {
            bme_2 config = uym_2.on().uf();
            if (config == null) return;
            if (!config.uym() || list == null) return;

            for (nb_2 event : list) {
                if (event == null) continue;
                nb(event, json, config);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Acts in modes 0 and 1 when config.feh() is set. A null jsonObject throws, because there is
     * no catch here.
     */
    public static void nb(JSONObject jsonObject, com.bytedance.sdk.component.on.nb.bjc.nb.nb model) {
        bme_2 config = uym_2.on().uf();
        if (config != null && config.feh() && bme()) {
            String event = jsonObject.optString(SigL360.d(13815));
            model.bme();
        }
    }

    /**
     * Returns early in mode 2, and does nothing further without a config whose feh() is true.
     * feh(event) and nb(event) both return null for a null event.
     */
    public static void nb(boolean success, int errorLevel, nb_2 event) {
        bme_2 config = uym_2.on().uf();
        if (hkl()) {
            return;
        }
        if (config != null && config.feh()) {
            String typeName = nb(errorLevel);
            TextUtils.isEmpty(feh(event));
            TextUtils.isEmpty(nb(event));
        }
    }

    /**
     * False before nb() has built the set, and false for a null key. Otherwise it is a plain key
     * lookup.
     */
    public static boolean nb(String key) {
        return on != null
                && key != null
                && on.containsKey(key);
    }

    /**
     * Joins bjc_3 under the class lock, each entry followed by SigL360.d(587). An empty history
     * gives "".
     */
    private static synchronized String on() {
        StringBuilder sbJoin = new StringBuilder();
        for (String e : bjc_3) {
            sbJoin.append(e).append(SigL360.d(587));
        }
        return sbJoin.toString();
    }

    /**
     * Writes the hkl history and the bjc_3 history into the payload of a bjc() == 0 event while
     * config.nb() is set. A null event throws inside the try and is swallowed.
     */
    public static void on(nb_2 event) {
        String dataKey = SigL360.d(13816);
        try {
            if (event.bjc() != 0
                    || uym_2.on().uf() == null
                    || !uym_2.on().uf().nb()) {
                return;
            }

            JSONObject jsonObject = event.on();
            String message = nb(event);
            // Messages in the skip set keep their payload unchanged.
            if (nb(message)) return;

            String traceId = bme(event);
            String dataStr = jsonObject.optString(dataKey);

            // An existing payload is parsed and extended. An empty one is replaced by a new object
            // holding only the two history fields.
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject jsonData = PangleVideoBridge.jsonObjectInit(dataStr);
                String logKeyField = SigL360.d(53674);
                // The history is added only when SigL360.d(53674) is empty. An event handled twice
                // therefore does not push its entry into the hkl history a second time.
                if (TextUtils.isEmpty(jsonData.optString(logKeyField))) {
                    String currConsum = message + SigL360.d(638) + icm(event);
                    jsonData.put(logKeyField, hkl(currConsum));
                    String logField = SigL360.d(53673);
                    jsonData.put(logField, on());
                }
                // Stored back as a string, not as a nested object, so readers such as cc() parse
                // it again.
                jsonObject.put(dataKey, jsonData.toString());
            } else {
                JSONObject jsonData = new JSONObject();
                String logKeyField = SigL360.d(53674);
                String currConsum = message + SigL360.d(638) + icm(event);
                jsonData.put(logKeyField, hkl(currConsum));
                String logField = SigL360.d(53673);
                jsonData.put(logField, on());
                jsonObject.put(dataKey, jsonData.toString());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Records elapsed time since event.uym() for every event while uym() is set. Only a bjc() == 0
     * event under config.nb() also gets its feh history written under SigL360.d(53675).
     */
    public static void uym(nb_2 event) {
        String dataKey = SigL360.d(13816);
        try {
            // A null config throws inside the try, so nothing is recorded.
            if (!uym_2.on().uf().uym()) return;

            long costTime = System.currentTimeMillis() - event.uym();
            bjc.bjc_3.nb(costTime);
            // The timestamp is reset before the gates below, so even events that are not logged
            // get a new time.
            event.feh(System.currentTimeMillis());

            if (event.bjc() != 0
                || uym_2.on().uf() == null
                || !uym_2.on().uf().nb()){
                return;
            }
            String message = nb(event);
            // Skipped messages still count toward the timing recorded above, but get no history
            // field.
            if (nb(message)) return;

            JSONObject jsonObject = event.on();
            String dataStr = event.on().optString(dataKey);

            // As in on(nb_2), an existing non-empty history field is left alone and not pushed
            // again, and an empty payload becomes a new object holding only that field.
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject jsonData = PangleVideoBridge.jsonObjectInit(dataStr);
                String logKeyField = SigL360.d(53675);
                if (TextUtils.isEmpty(jsonData.optString(logKeyField))) {
                    String currConsum = message + SigL360.d(638) + icm(event);
                    jsonData.put(logKeyField, feh(currConsum));
                }
                jsonObject.put(dataKey, jsonData.toString());
            } else {
                JSONObject jsonData = new JSONObject();
                String logKeyField = SigL360.d(53675);
                String currConsum = message + SigL360.d(638) + icm(event);
                jsonData.put(logKeyField, feh(currConsum));
                jsonObject.put(dataKey, jsonData.toString());
            }
        } catch (Exception e) {

        }
    }
}
