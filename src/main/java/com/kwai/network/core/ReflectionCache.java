/*
 * Resolves an extractor that reads a value from objects of a class, once per class and member
 * name, and caches it in accessorCache. findGetter prefers a declared field found anywhere up the
 * superclass chain. It falls back to a no-argument method whose name is derived from the member
 * name. One reserved name is answered with identityGetter instead. putGetter registers an
 * extractor under a class and name directly.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import evbelor.vfito.StringSlicer;
import runtime.text.SuffixAppender;

public class ReflectionCache
{

    /**
     * Maps a class to its name-to-extractor map. Nothing here removes entries, and extractors that
     * found no member are kept as well.
     */
    public static final HashMap<Class, HashMap<String, ValueExtractor>> accessorCache
            = new HashMap<Class, HashMap<String, ValueExtractor>>();

    public interface ValueExtractor
    {
        Object get(Object target);
    }

    /**
     * findGetter sets at most one of the two members, and with neither set, get returns null.
     */
    public static class FieldOrMethodGetter implements ValueExtractor
    {
        public Field field;
        public Method method;

        public FieldOrMethodGetter()
        {
        }

        @Override
        public Object get(Object object)
        {
            try
            {
                // A method takes precedence over a field. Any reflection failure, including an
                // exception thrown inside the method, is swallowed and gives null.
                if (method != null)
                {
                    return method.invoke(object);
                }
                else if (field != null)
                {
                    return field.get(object);
                }
            } catch (Exception ignored)
            {
            }
            return null;
        }
    }

    // Returns the runtime class of the object instead of reading a member
    public static final ValueExtractor identityGetter = new FieldOrMethodGetter()
    {
        @Override
        public Object get(Object object)
        {
            return object == null ? null : object.getClass();
        }
    };

    public static ValueExtractor findGetter(Class cls, String fieldName)
    {
        // A miss creates the class's map up front so the result found below can be stored in it.
        HashMap<String, ValueExtractor> getters = accessorCache.get(cls);
        ValueExtractor value = null;
        if (getters == null)
        {
            getters = new HashMap<String, ValueExtractor>();
            accessorCache.put(cls, getters);
        }
        else
        {
            value = getters.get(fieldName);
        }
        if (value != null)
        {
            return value;
        }
        // one reserved name resolves to the object's class
        if (StringDecoder.decode(743).equals(fieldName))
        {
            getters.put(fieldName, identityGetter);
            return identityGetter;
        }
        FieldOrMethodGetter fieldOrMethodGetter = new FieldOrMethodGetter();
        Class originClass = cls;

        Field field = null;
        // The search climbs superclasses until one declares the name, so the match closest to cls
        // wins.
        while (originClass != null)
        {
            try
            {
                field = originClass.getDeclaredField(fieldName);
                break;
            } catch (NoSuchFieldException exception)
            {
                originClass = originClass.getSuperclass();
            }
        }
        // A field, even a private one, is preferred over any method.
        if (field != null)
        {
            field.setAccessible(true);
            fieldOrMethodGetter.field = field;
        }
        else
        {
            String methodName = fieldName;
            // A name that starts with one of two prefixes and has an uppercase ASCII letter at the
            // checked position is looked up as a method name unchanged.
            if (fieldName.startsWith(StringDecoder.decode(8232))
                    && fieldName.length() > 3
                    && fieldName.charAt(2) >= 'A'
                    && fieldName.charAt(2) <= 'Z')
            {
                // name is used unchanged
            }
            else if (fieldName.startsWith(StringDecoder.decode(8920))
                    && fieldName.length() > 4
                    && fieldName.charAt(3) >= 'A'
                    && fieldName.charAt(3) <= 'Z')
            {
                // name is used unchanged
            }
            else if (fieldName.startsWith(StringDecoder.decode(27947))
                    && fieldName.length() > 4
                    && fieldName.endsWith(StringDecoder.decode(27947)))
            {
                // A name that starts and ends with the same fixed string is passed through
                // StringSlicer.slice with 2 and 2 before the lookup.
                methodName = StringSlicer.slice(fieldName, 2, 2);
            }
            else
            {
                // Any other name has its first ASCII lowercase letter uppercased and is joined
                // after a fixed prefix. For example, 'c' (99) plus ('A' - 'a' = -32) gives 'C'
                // (67). An empty name throws StringIndexOutOfBoundsException here.
                char first = fieldName.charAt(0);
                if (first >= 'a' && first <= 'z')
                {
                    first += (char) ('A' - 'a');
                }
                methodName = SuffixAppender.appendFrom(fieldName, 1,
                        new StringBuilder(StringDecoder.decode(8231)).append(first));
            }
            Method method = null;
            if (methodName != null)
            {
                originClass = cls;
                // Only the superclass chain is searched, not interfaces, and a class that lacks
                // the method moves the search to its parent.
                while (originClass != null)
                {
                    try
                    {
                        Method m = originClass.getDeclaredMethod(methodName);
                        Class<?>[] methodParamTypes = m.getParameterTypes();
                        if (methodParamTypes.length == 0)
                        {
                            method = m;
                            break;
                        }
                    } catch (NoSuchMethodException ignored2)
                    {
                    }
                    originClass = originClass.getSuperclass();
                }
                if (method != null)
                {
                    method.setAccessible(true);
                    fieldOrMethodGetter.method = method;
                }
            }
        }
        // The getter is cached even when no member was found, so later calls for the same class
        // and name skip the search and read null.
        getters.put(fieldName, fieldOrMethodGetter);
        return fieldOrMethodGetter;

    }

    /**
     * Registers or replaces the extractor for a class and name, so findGetter then returns it
     * without any reflection.
     */
    public static void putGetter(Class cls, String fieldName, ValueExtractor getter)
    {
        HashMap<String, ValueExtractor> getters = accessorCache.get(cls);
        if (getters == null)
        {
            getters = new HashMap<String, ValueExtractor>();
            accessorCache.put(cls, getters);
        }
        getters.put(fieldName, getter);
    }
}
