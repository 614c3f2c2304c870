/*
 * Builds an Android view tree from a layout XML file on disk rather than from compiled resources.
 * inflateNamed opens the file and inflateFromParser finds the root tag. createViewFromTag turns
 * each tag into a View by reflection through createTagView and createViewInstance, and
 * parseChildren walks nested tags recursively. parseChildren also handles three special tags: one
 * that requests focus, one that includes a compiled layout resource, and one that is allowed only
 * as the root and puts its children straight into the parent. Constructors are cached in a static
 * map, and a shared argument array is filled under a lock on it. Errors surface as
 * InflateException.
 */
package com.mbridge.msdk.dycreator.engine;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import evbelor.vfito.MessageFormatter;
import evbelor.vfito.NameJoiner;

public class ViewInflater {
    /**
     * Shared by all inflaters and keyed by the name as passed in, before any prefix is added.
     */
    private static final HashMap<String, Constructor> constructorCache;
    /**
     * Matches the View(Context, AttributeSet) constructor that the reflective lookup requires.
     */
    private static final Class[] constructorSignature;
    protected final Context context;
    /**
     * Reused for each construction. Slot 0 is set to the context in inflateFromParser and slot 1
     * to each tag's attributes in createViewInstance. inflateFromParser locks on this array while
     * filling it.
     */
    private final Object[] constructorArgs = new Object[2];
    private final boolean attachFlag = true;
    /**
     * Prepended by createTagView to dotless tag names other than its two exceptions.
     */
    private static String defaultPackagePrefix = StringDecoder.decode(57578);

    /**
     * Set to the current time at the start of each inflateNamed call.
     */
    private long lastInflateTime;

    static {
        constructorSignature = new Class[]{Context.class, AttributeSet.class};
        constructorCache = new HashMap<String, Constructor>();
    }

    public ViewInflater(Context context) {
        this.context = context;
    }

    private void parseViewTag(XmlPullParser parser, View v)
            throws XmlPullParserException, IOException {
        // Requests focus on the view, then skips everything up to this tag's own END_TAG, so
        // nested content is ignored. END_TAGs of deeper elements have a greater depth and do not
        // stop the loop.
        v.requestFocus();
        final int element_depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > element_depth) && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
    }

    private void parseIncludeTag(XmlPullParser parser, View parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        // The included view is added to the parent, so the parent must be a ViewGroup.
        if (!(parent instanceof ViewGroup)) {
            throw new InflateException(StringDecoder.decode(57473));
        }

        final String layoutAttr = StringDecoder.decode(1345);
        // The layout attribute must be a resource reference. A missing attribute and a literal
        // value both raise InflateException, and the message quotes the literal.
        final int resId = attrs.getAttributeResourceValue(null, layoutAttr, 0);
        if (resId == 0) {
            final String value = attrs.getAttributeValue(null, layoutAttr);
            if (value == null) {
                throw new InflateException(StringDecoder.decode(57579));
            } else {
                throw new InflateException(MessageFormatter.concat(StringDecoder.decode(57580), value, StringDecoder.decode(57472)));
            }

        }

        // The included layout comes from compiled resources, not from the file system. The finally
        // below closes this parser.
        final XmlResourceParser childParser = getContext().getResources().getLayout(resId);

        try {
            final AttributeSet childAttrs = Xml.asAttributeSet(childParser);

            int type;
            while ((type = childParser.next()) != XmlPullParser.START_TAG &&
                    type != XmlPullParser.END_DOCUMENT) {
                // Empty.
            }

            if (type != XmlPullParser.START_TAG) {
                throw new InflateException(childParser.getPositionDescription() +
                        StringDecoder.decode(57466));
            }

            final String childName = childParser.getName();
            // If the included root is the root-only tag, its children go straight into the parent
            // and no wrapper view is created.
            if (StringDecoder.decode(57464).equals(childName)) {
                parseChildren(childParser, parent, childAttrs);
            } else {
                final View view = createViewFromTag(childName, childAttrs);
                final ViewGroup group = (ViewGroup) parent;

                ViewGroup.LayoutParams params = null;

                try {
                    // Params come from the include tag's own attributes first.
                    // generateLayoutParams throws a RuntimeException when width or height is
                    // missing, and then the included root's attributes are used.
                    params = group.generateLayoutParams(attrs);
                } catch (RuntimeException e) {
                    // Fall back to the attributes of the included layout.
                    params = group.generateLayoutParams(childAttrs);
                } finally {
                    if (params != null) {
                        // 当include 的外层控件myLayoutParams已定义时，将params设置进去
                        view.setLayoutParams(params);
                    }
                }
                // Children are parsed before addView, so the subtree is complete when it is
                // attached.
                parseChildren(childParser, view, childAttrs);
                group.addView(view);
            }
        } finally {
            childParser.close();
        }

        // Moves the outer parser to the include tag's END_TAG so the caller's loop resumes after
        // it.
        final int currentDepth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > currentDepth) && type != XmlPullParser.END_DOCUMENT) {
            // Empty.
        }
    }

    private void parseChildren(XmlPullParser parser, View parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        // Loops until the END_TAG at the starting depth, skipping everything except START_TAGs.
        // The same attrs object is used for every tag. Xml.asAttributeSet reads from the parser's
        // current position, so attrs always describes the tag just reached.
        final int depth = parser.getDepth();
        int type;

        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = parser.getName();

            if (StringDecoder.decode(57467).equals(name)) {
                parseViewTag(parser, parent);
            } else if (StringDecoder.decode(35866).equals(name)) {
                if (parser.getDepth() == 0) {
                    throw new InflateException(StringDecoder.decode(57468));
                }
                parseIncludeTag(parser, parent, attrs);
            } else if (StringDecoder.decode(57464).equals(name)) {
                // This tag is accepted only as the document root, so finding it nested is an
                // error.
                throw new InflateException(StringDecoder.decode(57469));
            } else {
                final View view = createViewFromTag(name, attrs);
                // Throws ClassCastException when a view that is not a ViewGroup has child tags.
                final ViewGroup viewGroup = (ViewGroup) parent;
                // Params are generated before recursing because attrs follows the parser and would
                // describe a deeper tag afterwards.
                final ViewGroup.LayoutParams myLayoutParams = viewGroup.generateLayoutParams(attrs);
                parseChildren(parser, view, attrs);
                viewGroup.addView(view, myLayoutParams);
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    public View createViewFromTag(String name, AttributeSet attrs) {
        // A tag with this decoded name takes its real class name from one of its attributes.
        if (name.equals(StringDecoder.decode(890))) {
            name = attrs.getAttributeValue(null, StringDecoder.decode(743));
        }

        System.out.println(StringDecoder.decode(57459) + name);

        try {
            View view;
            // A name without a dot goes through createTagView to get a package prefix. A dotted
            // name is used as a full class name.
            if (-1 == name.indexOf('.')) {
                view = createTagView(name, attrs);
            } else {
                view = createViewInstance(name, null, attrs);
            }

            System.out.println(StringDecoder.decode(57581) + view);

            return view;
        } catch (InflateException e) {
            throw e;

        } catch (ClassNotFoundException e) {
            final InflateException ie = new InflateException(attrs.getPositionDescription()
                    + StringDecoder.decode(57462) + name);
            ie.initCause(e);
            throw ie;

        } catch (Exception e) {
            final InflateException ie = new InflateException(attrs.getPositionDescription()
                    + StringDecoder.decode(57462) + name);
            ie.initCause(e);
            throw ie;
        }
    }

    public View inflateNamed(String path, ViewGroup root) {
        // The view is attached only when a root is given.
        return inflateNamed(path, root, root != null);
    }

    public View inflateNamed(String path, ViewGroup root, boolean attachToRoot) {
        lastInflateTime = System.currentTimeMillis();

        System.out.println(StringDecoder.decode(57582) + path);

        FileInputStream inputStream = null;
        try {
            // The path is opened as a plain file. The finally closes the stream whether inflation
            // succeeds or throws.
            inputStream = new FileInputStream(path);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, StringDecoder.decode(2976));
            return inflateFromParser(parser, root, attachToRoot);
        } catch (IOException | XmlPullParserException e) {
            // I/O and parse errors are rethrown as InflateException with the original exception as
            // the cause.
            final InflateException ie = new InflateException(e.getMessage());
            ie.initCause(e);
            throw ie;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // Nothing more to release.
                }
            }
        }
    }

    /**
     * Instantiates a view class of the given <var>name</var> through the
     * context's ClassLoader, caching its constructor by name.
     *
     * @param name   The name of the class to be instantiated.
     * @param prefix Package prefix put before the name, or null.
     * @param attrs  The XML attributes supplied for this instance.
     * @return View The newly instantiated view.
     */
    public final View createViewInstance(String name, String prefix, AttributeSet attrs)
            throws ClassNotFoundException, InflateException {
        HashMap<String, Constructor> cache = constructorCache;

        Constructor constructor = cache.get(name);
        Class clazz = null;
        try {

            // Only a cache miss loads the class, so the prefix is used only the first time a name
            // is seen. Later calls with the same name reuse the cached constructor whatever prefix
            // they pass.
            if (constructor == null) {
                clazz = context.getClassLoader()
                        .loadClass(prefix != null ? (prefix + name) : name);

                constructor = clazz.getConstructor(constructorSignature);
                cache.put(name, constructor);
            }
            Object[] args = constructorArgs;
            // Slot 0 must already hold the context, which inflateFromParser sets.
            args[1] = attrs;

            return (View) constructor.newInstance(args);
        } catch (NoSuchMethodException e) {
            final InflateException ie = new InflateException(
                    attrs.getPositionDescription() + StringDecoder.decode(57462)
                            + (prefix != null ? NameJoiner.concat(prefix, name) : name)
            );
            ie.initCause(e);
            throw ie;

        } catch (ClassNotFoundException e) {
            // If loadClass fails, we should propagate the exception.
            throw e;
        } catch (Exception e) {
            // clazz is still null after a cache hit, so the message then uses a decoded
            // placeholder instead of a class name.
            final InflateException ie = new InflateException(attrs.getPositionDescription()
                    + StringDecoder.decode(57462) + (clazz == null ? StringDecoder.decode(36729) : clazz.getName()));
            ie.initCause(e);
            throw ie;
        }
    }

    public View inflateFromParser(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        // Locking on constructorArgs keeps concurrent inflations on this instance from overwriting
        // each other's argument slots.
        synchronized (constructorArgs) {

            View result = root;
            final AttributeSet attrs = Xml.asAttributeSet(parser);
            this.constructorArgs[0] = this.context;

            try {
                // Look for the root node.
                int type;
                // Skips the prolog, comments and whitespace up to the first START_TAG. Reaching
                // the end first is an error.
                while ((type = parser.next()) != XmlPullParser.START_TAG &&
                        type != XmlPullParser.END_DOCUMENT) {
                    // Empty
                }

                if (type != XmlPullParser.START_TAG) {
                    throw new InflateException(parser.getPositionDescription() +
                            StringDecoder.decode(57466));
                }

                final String name = parser.getName();

                System.out.println(StringDecoder.decode(57583));
                System.out.println(StringDecoder.decode(57584) + name);
                System.out.println(StringDecoder.decode(57583));

                if (StringDecoder.decode(57464).equals(name)) {
                    // The root-only tag has no view of its own, so its children need a root they
                    // are attached to.
                    if (root == null || !attachToRoot) {
                        throw new InflateException(StringDecoder.decode(57465));
                    }
                    parseChildren(parser, root, attrs);
                } else {
                    final View temp = createViewFromTag(name, attrs);

                    ViewGroup.LayoutParams params = null;

                    if (root != null) {
                        System.out.println(StringDecoder.decode(57585) + root);

                        // With a root, params come from it. When not attaching, they are set on
                        // the view so its declared size survives. When attaching, they are passed
                        // to addView.
                        params = root.generateLayoutParams(attrs);
                        if (!attachToRoot) {
                            temp.setLayoutParams(params);
                        }
                    }

                    System.out.println(StringDecoder.decode(57586));

                    parseChildren(parser, temp, attrs);

                    System.out.println(StringDecoder.decode(57587));

                    if (root != null && attachToRoot) {
                        root.addView(temp, params);
                    }

                    // Returns the new view unless it was attached, in which case the root is
                    // returned.
                    if (root == null || !attachToRoot) {
                        result = temp;
                    }
                }

            } catch (XmlPullParserException e) {
                final InflateException ie = new InflateException(e.getMessage());
                ie.initCause(e);
                throw ie;
            } catch (IOException e) {
                InflateException ex = new InflateException(
                        parser.getPositionDescription()
                                + StringDecoder.decode(461) + e.getMessage());
                ex.initCause(e);
                throw ex;
            }
            return result;
        }
    }

    /**
     * Returns a parser on the file. Open or setInput failures are only printed, so the parser may
     * come back with no input. The stream stays open for the caller's parsing.
     */
    public XmlPullParser openParser(String path) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            FileInputStream inputStream = new FileInputStream(path);
            parser.setInput(inputStream, StringDecoder.decode(2976));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parser;
    }

    public View createTagView(String name, AttributeSet attrs) throws ClassNotFoundException {

        // Two decoded names get an empty prefix, which loads the same class as the bare name. All
        // other names get defaultPackagePrefix prepended.
        if (name.equals(StringDecoder.decode(49479)) || name.equals(StringDecoder.decode(57588))) {
            return createViewInstance(name, "", attrs);
        }

        return createViewInstance(name, defaultPackagePrefix, attrs);
    }
}
