/*
 * Builds a view tree at runtime from a layout XML file on disk rather than from a compiled
 * resource. inflate reads the file into memory through createParser, then rootInflate checks the
 * root tag and walks the document with parseChildren, which recurses once per element. Ordinary
 * tags go through createViewFromTag, which builds the view reflectively via createView and hands
 * it to ViewPropertyApplier with the bound data. The AttributeSet passed down is a live view over
 * the parser, so it always reflects the current tag. One special root tag adds children straight
 * to the caller's root, and include elements pull children from a compiled layout resource.
 */
package com.mbridge.msdk.config.dynamic;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.ViewPropertyApplier;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import evbelor.vfito.MessageFormatter;
import evbelor.vfito.NameJoiner;

public class DynamicLayoutInflater {

    /**
     * Shared by every instance and keyed by the tag name as written, before any prefix is added,
     * so each name's constructor is looked up by reflection only once.
     */
    private static final HashMap<String, Constructor<?>> constructorCache = new HashMap<>();

    /**
     * Views must expose a public constructor taking (Context, AttributeSet); getConstructor fails
     * for any class without one.
     */
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[]{
            Context.class,
            AttributeSet.class
    };

    /**
     * Reused argument buffer. Slot 0 holds the Context, set once per rootInflate, and slot 1 is
     * overwritten with each element's attributes in createView. That is why rootInflate holds its
     * lock on this array for the whole walk.
     */
    private final Object[] constructorArgs = new Object[2];
    private final Context context;
    private final BindDataWrapper bindData;

    public DynamicLayoutInflater(Context context, BindDataWrapper bindData) {
        this.context = context;
        this.bindData = bindData;
    }


    /**
     * For one special tag name, the real class name is read from an attribute instead. Names
     * without a dot get a fixed package prefix, while dotted names are loaded as given. An
     * InflateException passes through unchanged; any other failure is wrapped together with the
     * parser position and the name.
     */
    private View createViewFromTag(String name, AttributeSet attrs, ViewGroup parent) {
        if (name.equals(StringDecoder.decode(890))) {
            name = attrs.getAttributeValue(null, StringDecoder.decode(743));
        }

        String fullName = StringDecoder.decode(57459);
        LogUtil2.debug(StringDecoder.decode(57460), fullName + name);
        try {
            String prefix = null;
            if (-1 == name.indexOf('.')) {
                prefix = StringDecoder.decode(57461);
            }
            View view = createView(name, prefix, attrs);
            ViewPropertyApplier.applyAttributes(view, attrs, parent, bindData);
            return view;
        } catch (InflateException e) {
            throw e;
        } catch (Exception e) {
            throw new InflateException(attrs.getPositionDescription() + StringDecoder.decode(57462) + name, e);
        }
    }

    /**
     * Inflate a view from markup file
     */
    private View rootInflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        // Returns root when the special root tag is used, otherwise the newly created top view;
        // this method does not itself add that view to root.
        String tag = StringDecoder.decode(57463);

        View result = root;

        synchronized (constructorArgs) {
            AttributeSet attrs = Xml.asAttributeSet(parser);

            constructorArgs[0] = context;

            try {
                // The first event after the document start must be an element start; anything else
                // aborts with an InflateException.
                if (parser.next() != XmlPullParser.START_TAG) {
                    throw new InflateException(parser.getPositionDescription() + StringDecoder.decode(57466));
                }
                String name = parser.getName();
                LogUtil2.debug(StringDecoder.decode(57460), tag + name);
                // The special root tag has no view of its own, so its children go directly into
                // root. That requires a non-null root with attachToRoot set to true.
                if (StringDecoder.decode(57464).equals(name)) {
                    if (root == null || !attachToRoot) {
                        throw new InflateException(StringDecoder.decode(57465));
                    }
                    parseChildren(parser, root, attrs);
                } else {
                    result = createViewFromTag(name, attrs, root);
                    parseChildren(parser, result, attrs);
                }
            } catch (XmlPullParserException e) {
                // Parser and I/O errors are rethrown as the unchecked InflateException, so callers
                // deal with a single exception type.
                throw new InflateException(e.getMessage(), e);
            } catch (IOException e) {
                throw new InflateException(parser.getPositionDescription() + StringDecoder.decode(461) + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Recursive method used to descend down the xml hierarchy and instantiate
     * views and their children.
     */
    private void parseChildren(XmlPullParser parser, View parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        // The loop ends at the END_TAG that closes the element at the starting depth, or at
        // END_DOCUMENT; deeper end tags and text events are skipped.
        final int depth = parser.getDepth();
        int type;
        while ((
                (type = parser.next()) != XmlPullParser.END_TAG ||
                        parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            final String name = parser.getName();
            // This tag creates no view; it only requests focus on the enclosing view.
            if (StringDecoder.decode(57467).equals(name)) {
                parent.requestFocus();
            } else if (StringDecoder.decode(35866).equals(name)) {
                if (parser.getDepth() == 0) {
                    throw new InflateException(StringDecoder.decode(57468));
                }
                parseInclude(parser, parent, attrs);
            } else if (StringDecoder.decode(57464).equals(name)) {
                // The special root-only tag is rejected anywhere below the document root.
                throw new InflateException(StringDecoder.decode(57469));
            } else {
                // Child elements require the parent to be a ViewGroup; otherwise this cast throws
                // ClassCastException.
                final ViewGroup viewGroup = (ViewGroup) parent;
                final View view = createViewFromTag(name, attrs, viewGroup);
                parseChildren(parser, view, attrs);
            }
        }
    }

    /**
     * Reads a layout resource id from an attribute. The included resource's children are added
     * only when its root tag is the special root-only tag; any other root tag adds nothing. Every
     * failure inside the resource branch is wrapped as an InflateException. A zero id always
     * throws, and the message includes the raw attribute text when the attribute was given as a
     * plain string.
     */
    private void parseInclude(XmlPullParser parser, View parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        if (!(parent instanceof ViewGroup)) {
            throw new InflateException(StringDecoder.decode(57473));
        }
        int layout = attrs.getAttributeResourceValue(null, StringDecoder.decode(1345), 0);
        if (layout != 0) {
            try (XmlResourceParser childParser = context.getResources().getLayout(layout)) {
                AttributeSet childAttrs = Xml.asAttributeSet(childParser);

                if (childParser.next() != XmlPullParser.START_TAG) {
                    throw new InflateException(childParser.getPositionDescription() + StringDecoder.decode(57466));
                }
                final String childName = childParser.getName();
                if (StringDecoder.decode(57464).equals(childName)) {
                    parseChildren(childParser, parent, childAttrs);
                }
            } catch (Exception e) {
                throw new InflateException(e);
            }
        } else {
            String value = attrs.getAttributeValue(null, StringDecoder.decode(1345));
            if (value == null) {
                throw new InflateException(StringDecoder.decode(57470));
            } else {
                throw new InflateException(MessageFormatter.format(StringDecoder.decode(57471), value, StringDecoder.decode(57472)));
            }
        }
    }

    /**
     * attachToRoot defaults to true exactly when a root is given.
     */
    public View inflate(String path, ViewGroup root) {
        return inflate(path, root, root != null);
    }

    public View inflate(String path, ViewGroup root, boolean attachToRoot) {
        XmlPullParser parser = createParser(path);
        return rootInflate(parser, root, attachToRoot);
    }

    /**
     * Low-level function for instantiating a view by name.
     */
    public final View createView(String name, String prefix, AttributeSet attrs) throws ClassNotFoundException, InflateException {

        // A cache hit skips getConstructor, but the class is still loaded so that the error
        // message can name it.
        Constructor<?> constructor = constructorCache.get(name);
        String fullName = name;

        if (prefix != null) {
            fullName = NameJoiner.join(prefix, name);
        }

        Class<?> clazz = null;
        try {
            if (constructor == null) {
                clazz = context.getClassLoader().loadClass(fullName);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                constructorCache.put(name, constructor);
            } else {
                clazz = context.getClassLoader().loadClass(fullName);
            }
            // Writes attrs into the shared buffer; slot 0 must already hold the context, which
            // rootInflate sets under its lock.
            Object[] args = constructorArgs;
            args[1] = attrs;

            return (View) constructor.newInstance(args);

        } catch (NoSuchMethodException e) {
            final InflateException ie = new InflateException(attrs.getPositionDescription() + StringDecoder.decode(57462) + fullName, e);
            throw ie;

        } catch (ClassNotFoundException e) {
            throw e;

        } catch (Exception e) {
            final InflateException ie = new InflateException(
                    attrs.getPositionDescription() + StringDecoder.decode(57462) + ((clazz == null) ? StringDecoder.decode(36729) : clazz.getName()), e);
            throw ie;
        }
    }


    /**
     * Reads the whole file into a byte array, then hands it to the parser with a decoded encoding
     * name. On any failure, such as a missing file, the error is only logged and the parser is
     * still returned, so the caller gets no exception from this method.
     */
    public XmlPullParser createParser(String path) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            try (FileInputStream in = new FileInputStream(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                parser.setInput(new ByteArrayInputStream(out.toByteArray()), StringDecoder.decode(2976));
            }
        } catch (Exception e) {
            String str = e.getMessage();
            LogUtil2.error(StringDecoder.decode(57460), str, e);
        }
        return parser;
    }
}
