/*
 * Holds one shared instance that turns textual layout values into Android objects: sizes into
 * pixels, color strings into ints, two-color arrays into linear gradients, and names into image
 * resources, static int fields or resource ids. It also reads a string table from an XML asset.
 * init or initWithDirectory must run first, because they store the Context that parseDimension's
 * unit conversion, setImageByName, getResourceId, loadStringTable and createLayoutView rely on,
 * and they publish the string table into b.a. The attribute maps and the string cache sit behind
 * SoftReferences, so the garbage collector may drop them and the next call rebuilds them.
 * createLayoutView hands a file path to ViewInflater to build a view tree.
 */
package com.mbridge.msdk.dycreator.engine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.baseview.GradientOrientationUtils;
import com.mbridge.msdk.dycreator.utils.DisplayUtils;
import com.mbridge.msdk.dycreator.utils.g;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import evbelor.vfito.LogBuilder2;

public class DyResourceManager {
    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile DyResourceManager instance;
    /**
     * Filled lazily by resolveStringRef from loadStringTable, and reloaded after the soft
     * reference is cleared.
     */
    private SoftReference<HashMap<String, String>> stringCache;
    /**
     * Soft cache for the map built in getViewAttrMap.
     */
    private SoftReference<HashMap<String, AttributeType>> viewAttrCache;
    /**
     * Soft cache for the map built in getAttrTypeMap.
     */
    private SoftReference<HashMap<String, AttributeType>> attrTypeCache;

    private DyResourceManager() {
    }

    public static DyResourceManager getInstance() {
        // The unlocked test skips the lock once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DyResourceManager.class) {
                if (instance == null) {
                    instance = new DyResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a size given as a plain number or followed by a unit suffix.
     */
    public int parseDimension(String sizeCode) {
        // A plain integer such as "12" is returned as is. Anything else throws here and goes to
        // the suffix branch, which parses the digits before a unit suffix.
        int dimension = 0;
        try {
            dimension = Integer.parseInt(sizeCode);
        } catch (Exception ex) {
            // Both suffix positions are found so the number can be cut at whichever one is
            // present. If both are present, the first suffix's position is used. If neither is
            // present, substring gets -1 and throws, and that exception is not caught here.
            int firstUnitIndex = sizeCode.indexOf(StringDecoder.decode(5306));
            int secondUnitIndex = sizeCode.indexOf(StringDecoder.decode(38));
            dimension = Integer.parseInt(sizeCode
                    .substring(0, firstUnitIndex == -1 ? secondUnitIndex : firstUnitIndex));
            // With the first suffix the number is converted from dip to pixels using the stored
            // context. With only the second suffix it is returned unconverted.
            if (sizeCode.contains(StringDecoder.decode(5306))) {
                dimension = DisplayUtils.dipToPx(context, dimension);
            } else if (sizeCode.contains(StringDecoder.decode(38))) {
            }
        }
        return dimension;
    }

    /**
     * Expects arr[0] to be the start color, arr[1] the end color and arr[2] the orientation name.
     * A short array, an unknown color or an unknown orientation is logged and returns null, so
     * callers must handle null.
     */
    public GradientDrawable buildGradient(String[] arr) {
        GradientDrawable drawable = null;
        try {
            GradientDrawable.Orientation orientation = GradientOrientationUtils.getOrientation(arr[2]);
            int startColor = Color.parseColor(arr[0]);
            int endColor = Color.parseColor(arr[1]);
            int colors[] = {startColor, endColor};
            drawable = new GradientDrawable(orientation, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        } catch (Exception ex) {
            LogUtil2.e(StringDecoder.decode(57589), ex.getMessage());
        }

        return drawable;
    }

    /**
     * Set by initWithDirectory: the app's files directory when g.a is set, otherwise the directory
     * that was passed in.
     */
    private String resDirectory;

    /**
     * Chosen by init and initWithDirectory from the display height.
     */
    private String sizeQualifier;

    /**
     * Picks the size qualifier from the display height, keeps the context and loads the string table.
     */
    public void init(Context context) {
        try {
            // Holds the screen height in pixels, not a density. Only heights above 320 can get the
            // second qualifier, and only when g.a is false.
            int density = DisplayUtils.getDisplayMetrics(context).heightPixels;
            if (density > 320) {
                if (g.a) {
                    sizeQualifier = StringDecoder.decode(57590);
                } else {
                    sizeQualifier = StringDecoder.decode(57591);
                }

            } else {
                sizeQualifier = StringDecoder.decode(57590);
            }
            // The context must be stored before loadStringTable, which opens the asset through it.
            // If an earlier step throws, the context stays unset.
            this.context = context;
            // Stores the parsed table in b.a, or null when parsing fails.
            com.mbridge.msdk.dycreator.utils.b.a = DyResourceManager.getInstance().loadStringTable();
        } catch (Exception ex) {
            LogUtil2.e(StringDecoder.decode(57589), ex.getMessage());
        }
    }

    /**
     * Like {@link #init(Context)}, also keeping the resource directory.
     */
    public void initWithDirectory(Context context, String dy_res_dir) {
        try {
            // When g.a is set, the dy_res_dir argument is ignored and the app's files directory is
            // used.
            if (g.a) {
                this.resDirectory = context.getFilesDir().toString();
            } else {
                this.resDirectory = dy_res_dir;
            }

            int density = DisplayUtils.getDisplayMetrics(context).heightPixels;
            if (density > 320) {
                if (g.a) {
                    sizeQualifier = StringDecoder.decode(57590);
                } else {
                    sizeQualifier = StringDecoder.decode(57591);
                }

            } else {
                sizeQualifier = StringDecoder.decode(57590);
            }
            this.context = context;
            com.mbridge.msdk.dycreator.utils.b.a = DyResourceManager.getInstance().loadStringTable();
        } catch (Exception ex) {
            LogUtil2.e(StringDecoder.decode(57589), ex.getMessage());
        }
    }

    /**
     * Does nothing unless the name starts with 15485 and a context is set. The whole name, prefix
     * included, is looked up in the package from SdkController.getInstance().getPackageName(), or in the app's own package when that
     * is empty.
     */
    public void setImageByName(String resName, ImageView imageView) {

        if (resName != null && resName.startsWith(StringDecoder.decode(15485)) && context != null) {
            try {
                Resources res = context.getResources();
                String appPackageName = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getPackageName();
                if (TextUtils.isEmpty(appPackageName)) {
                    appPackageName = context.getPackageName();
                }
                // The resource type comes from a decoded string. getIdentifier returns 0 when no
                // resource of that name and type exists in the chosen package.
                imageView.setImageResource(res.getIdentifier(resName, StringDecoder.decode(2964), appPackageName));
            } catch (Exception e) {
                LogUtil2.e(StringDecoder.decode(57589), e.getMessage());
            }
        }
    }

    public int resolveStaticInt(String valueName) {
        // Upper-cases the input, splits it on a decoded separator, and reads each part as a public
        // static int field of one fixed class. Each successful read overwrites the result. For
        // parts [X, Y], Y's value is returned. If X reads but Y is missing, the exception ends the
        // loop and X's value is returned. If X is missing, 48 is returned.
        String[] items = valueName.toUpperCase().split(StringDecoder.decode(3618));
        Class localClass;
        int index = 48;
        try {
            localClass = Class.forName(StringDecoder.decode(57592));
            for (int i = 0; i < items.length; i++) {
                Field field = localClass.getField(items[i]);
                index = field.getInt(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Null until init or initWithDirectory runs. Until then setImageByName does nothing,
     * getResourceId returns 0 and createLayoutView returns null, while loadStringTable needs it to
     * be set.
     */
    private Context context;

    public HashMap getAttrTypeMap() {

        // Rebuilt on first use, or after the garbage collector cleared the soft reference. The new
        // map maps decoded attribute names to AttributeType constants.
        if (attrTypeCache == null || attrTypeCache.get() == null) {
            HashMap<String, AttributeType> attrMap = new HashMap<String, AttributeType>(45);
            //region parse normal attr
            attrMap.put(StringDecoder.decode(57532), AttributeType.b);
            attrMap.put(StringDecoder.decode(57533), AttributeType.c);
            attrMap.put(StringDecoder.decode(5418), AttributeType.d);
            attrMap.put(StringDecoder.decode(57534), AttributeType.e);
            attrMap.put(StringDecoder.decode(57535), AttributeType.f);
            attrMap.put(StringDecoder.decode(57490), AttributeType.l);
            attrMap.put(StringDecoder.decode(57491), AttributeType.m);
            attrMap.put(StringDecoder.decode(57487), AttributeType.q);
            attrMap.put(StringDecoder.decode(57536), AttributeType.r);
            attrMap.put(StringDecoder.decode(57537), AttributeType.s);
            attrMap.put(StringDecoder.decode(57538), AttributeType.x);
            attrMap.put(StringDecoder.decode(57486), AttributeType.W);
            attrMap.put(StringDecoder.decode(35009), AttributeType.U);
            attrMap.put(StringDecoder.decode(745), AttributeType.a);
            attrMap.put(StringDecoder.decode(57539), AttributeType.g);
            attrMap.put(StringDecoder.decode(57540), AttributeType.h);
            attrMap.put(StringDecoder.decode(57541), AttributeType.j);
            attrMap.put(StringDecoder.decode(57542), AttributeType.i);
            attrMap.put(StringDecoder.decode(57543), AttributeType.k);
            attrMap.put(StringDecoder.decode(7359), AttributeType.Q);
            attrMap.put(StringDecoder.decode(57488), AttributeType.n);
            attrMap.put(StringDecoder.decode(57489), AttributeType.o);
            attrMap.put(StringDecoder.decode(57490), AttributeType.l);
            attrMap.put(StringDecoder.decode(57491), AttributeType.m);
            attrMap.put(StringDecoder.decode(57544), AttributeType.u);
            attrMap.put(StringDecoder.decode(57545), AttributeType.v);
            attrMap.put(StringDecoder.decode(57546), AttributeType.t);
            attrMap.put(StringDecoder.decode(57547), AttributeType.w);
            attrMap.put(StringDecoder.decode(57548), AttributeType.d0);
            attrMap.put(StringDecoder.decode(57549), AttributeType.c0);
            attrMap.put(StringDecoder.decode(57550), AttributeType.f0);
            attrMap.put(StringDecoder.decode(57551), AttributeType.g0);
            attrMap.put(StringDecoder.decode(57552), AttributeType.e0);
            attrMap.put(StringDecoder.decode(57553), AttributeType.y);
            //endregion parse normal attr

            attrTypeCache = new SoftReference<HashMap<String, AttributeType>>(attrMap);

        }
        return attrTypeCache.get();
    }

    /**
     * resName is split on a decoded separator and needs at least three parts. Part 1 is appended
     * to the package name plus a decoded suffix to form a class name, and part 2 names an int
     * field read reflectively from a new instance. For parts [x, y, z], class <package><suffix>y
     * is loaded and its field z is returned. Fewer than two parts throws at items[1], outside the
     * try. Any failure inside the try returns 0.
     */
    public int getResourceId(String resName) {
        int index = 0;
        if (context != null) {
            // The package from SdkController wins. The app's own package is used only when that
            // one is null or empty.
            String appPackageName = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getPackageName();
            if (TextUtils.isEmpty(appPackageName)) {
                appPackageName = context.getPackageName();
            }
            String fullClass = LogBuilder2.concat(appPackageName, StringDecoder.decode(57556)).toString();
            String[] items = resName.split(StringDecoder.decode(1730));
            fullClass = fullClass + items[1];
            try {
                Class localClass = Class.forName(fullClass);
                // newInstance needs an accessible no-argument constructor. setAccessible lets a
                // private field be read from that instance.
                Object localInstance = localClass.newInstance();
                Field mEnumField = localClass.getDeclaredField(items[2]);
                mEnumField.setAccessible(true);
                index = (Integer) mEnumField.get(localInstance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return index;
    }

    /**
     * Returns the view attribute map, rebuilding it when the cached one has been cleared.
     */

    public HashMap<String, AttributeType> getViewAttrMap() {

        if (viewAttrCache == null || viewAttrCache.get() == null) {

            // Separate from getAttrTypeMap's map, though several keys map to the same constants in
            // both.
            HashMap<String, AttributeType> attrMap = new HashMap<String, AttributeType>(55);
            attrMap.put(StringDecoder.decode(745), AttributeType.a);
            attrMap.put(StringDecoder.decode(877), AttributeType.G);
            attrMap.put(StringDecoder.decode(27274), AttributeType.H);
            attrMap.put(StringDecoder.decode(38281), AttributeType.I);
            attrMap.put(StringDecoder.decode(8690), AttributeType.K);
            attrMap.put(StringDecoder.decode(57502), AttributeType.J);
            attrMap.put(StringDecoder.decode(38276), AttributeType.a0);
            attrMap.put(StringDecoder.decode(57494), AttributeType.b0);

            attrMap.put(StringDecoder.decode(57593), AttributeType.L);
            attrMap.put(StringDecoder.decode(57594), AttributeType.M);
            attrMap.put(StringDecoder.decode(8698), AttributeType.N);
            attrMap.put(StringDecoder.decode(8695), AttributeType.O);
            attrMap.put(StringDecoder.decode(7389), AttributeType.P);
            attrMap.put(StringDecoder.decode(7359), AttributeType.Q);
            attrMap.put(StringDecoder.decode(8697), AttributeType.R);
            attrMap.put(StringDecoder.decode(12247), AttributeType.S);
            attrMap.put(StringDecoder.decode(57532), AttributeType.b);
            attrMap.put(StringDecoder.decode(57533), AttributeType.c);
            attrMap.put(StringDecoder.decode(57539), AttributeType.g);
            attrMap.put(StringDecoder.decode(57552), AttributeType.e0);

            attrMap.put(StringDecoder.decode(57486), AttributeType.W);
            attrMap.put(StringDecoder.decode(568), AttributeType.T);
            attrMap.put(StringDecoder.decode(35009), AttributeType.U);

            attrMap.put(StringDecoder.decode(5418), AttributeType.d);
            attrMap.put(StringDecoder.decode(57517), AttributeType.V);

            attrMap.put(StringDecoder.decode(57518), AttributeType.E);
            attrMap.put(StringDecoder.decode(57519), AttributeType.F);

            attrMap.put(StringDecoder.decode(7359), AttributeType.Q);
            attrMap.put(StringDecoder.decode(57489), AttributeType.o);
            attrMap.put(StringDecoder.decode(571), AttributeType.X);
            attrMap.put(StringDecoder.decode(1607), AttributeType.Y);
            attrMap.put(StringDecoder.decode(57536), AttributeType.r);
            attrMap.put(StringDecoder.decode(57595), AttributeType.Z);

            attrMap.put(StringDecoder.decode(16026), AttributeType.h0);
            attrMap.put(StringDecoder.decode(35256), AttributeType.i0);
            attrMap.put(StringDecoder.decode(35255), AttributeType.j0);
            attrMap.put(StringDecoder.decode(35261), AttributeType.k0);
            attrMap.put(StringDecoder.decode(35254), AttributeType.l0);

            attrMap.put(StringDecoder.decode(57511), AttributeType.z);
            attrMap.put(StringDecoder.decode(57513), AttributeType.A);
            attrMap.put(StringDecoder.decode(57514), AttributeType.B);


            viewAttrCache = new SoftReference<HashMap<String, AttributeType>>(attrMap);
        }

        return viewAttrCache.get();
    }

    /**
     * Three forms are handled. A value with the first decoded prefix is parsed as hex when it is 7
     * or 9 characters long; any other length is reported through g.a and returns -1. A value with
     * the second prefix is looked up as a color resource. Anything else, including null or empty,
     * gives Color.BLACK. Example: a 9-character value holding FF336699 decodes to 4281558681L, and
     * the int cast keeps the low 32 bits, giving -13408615.
     */
    public int parseColor(String color) {
        if (!TextUtils.isEmpty(color) &&
                color.startsWith(StringDecoder.decode(892))) {
            int length = color.length();
            if (length == 7) {
                // For 7 characters the prefix is replaced before Long.decode. For 9 characters the
                // string is decoded as is, so Long.decode must accept that prefix itself.
                return (int) Long.decode(color.replace(StringDecoder.decode(892), StringDecoder.decode(57596))).longValue();
            } else if (length == 9) {
                return (int) Long.decode(color).longValue();
            } else {
                g.a(StringDecoder.decode(57597));
                return -1;
            }
        } else if (!TextUtils.isEmpty(color) &&
                color.startsWith(StringDecoder.decode(15490))) {
            // Everything after the first seven characters is the color resource name.
            // Context.getColor(int) exists from API level 23.
            String colorName = color.substring(7);
            return com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext().getColor(ResourceUtils.getResId(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), colorName, StringDecoder.decode(7293)));
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Returns a new map on each call, built from matching tags in the XML asset. Each entry's key
     * is the tag's first attribute value and its value is the tag's text. Returns null when
     * parsing throws. An open failure is only printed, and parsing then continues with the null
     * stream.
     */
    public HashMap<String, String> loadStringTable() {

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(StringDecoder.decode(57598));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, StringDecoder.decode(2976));
            int eventType = parser.getEventType();
            HashMap<String, String> strings = new HashMap<String, String>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:

                        String name = parser.getName();
                        if (StringDecoder.decode(6189).equals(name)) {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG, so the next() below moves past it. A repeated name keeps
                            // the later text.
                            strings.put(parser.getAttributeValue(0), parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:

                        break;
                }
                eventType = parser.next();
            }
            return strings;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, whether parsing returned or threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Inflates the file at rootPath with no parent view, so the root gets no layout params from a
     * parent. Returns null when the context is unset or when inflation throws. InflateException is
     * a RuntimeException, so it is caught here too.
     */
    public View createLayoutView(String rootPath) {
        if (context != null) {
            try {
                ViewInflater inflater = new ViewInflater(context);
                String str = new String();
                g.a(rootPath.toString());
                View contentView = inflater.inflateNamed(rootPath, null);
                return contentView;
            } catch (Exception ex) {
                LogUtil2.e(StringDecoder.decode(57589), ex.getMessage());

                return null;
            }
        }

        return null;

    }

    /**
     * Resolves a string reference from the cached string table, falling back to the app's resources.
     */
    public String resolveStringRef(String value) {

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // Only values with the decoded reference prefix are looked up. Other values are returned
        // unchanged.
        if (!value.startsWith(StringDecoder.decode(565))) {
            return value;
        }

        if (stringCache == null || stringCache.get() == null) {
            // A null table is wrapped as well. Its get() stays null, so every later call tries the
            // load again.
            stringCache = new SoftReference<HashMap<String, String>>(loadStringTable());
        }

        // The lookup key is whatever follows the first eight characters.
        String stringName = value.substring(8);

        // An empty or missing table returns null without trying the resource fallback below.
        if (stringCache.get() == null || stringCache.get().size() <= 0) {
            return null;
        } else {
            String rString = stringCache.get().get(stringName);
            if (!TextUtils.isEmpty(rString)) {
                return rString;
            }

            try {
                // Falls back to a string resource of the same name in the SDK context. A missing
                // resource is logged and returns null.
                return com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext().getString(ResourceUtils.getResId(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), stringName, StringDecoder.decode(6189)));
            } catch (Exception e) {
                LogUtil2.e(StringDecoder.decode(57589), e.getMessage());
                return null;
            }
        }
    }

}
