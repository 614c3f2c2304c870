/*
 * Evaluates to the value of a static field, or of a static no-argument method, named by a class
 * path that ends in a member name. FACTORY builds one for strings with a given prefix. The first
 * evaluate resolves the class and member by reflection and caches them. Every later call only
 * reads the cached member.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class StaticFieldRef extends NamedOption {
    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public int getPriority() {
            // Priority 14 orders this factory among the other KeyPathFactory instances.
            return 14;
        }

        @Override
        public NamedOption create(String str) {
            // Strings without the prefix yield null; the member path is taken after the first five
            // characters, so the prefix check and substring(5) must stay in step.
            if (!str.startsWith(StringDecoder.decode(11092))) {
                return null;
            }
            return new StaticFieldRef(str, str.substring(5));
        }
    };
    /**
     * Shared by all instances; set to this class's own loader on first use if nothing set it
     * before.
     */
    public static ClassLoader classLoader;
    public Field field;
    public Method method;
    public final String path;
    public boolean resolved;
    public Class targetClass;

    public StaticFieldRef(String str, String str2) {
        super(str);
        this.path = str2;
    }

    @Override
    public Object evaluate(CommandContext commandContext, Object obj) {
        if (!this.resolved) {
            if (classLoader == null) {
                classLoader = StaticFieldRef.class.getClassLoader();
            }
            // 46 is the '.' character: "a.b.C.NAME" splits into class "a.b.C" and member "NAME"; a
            // path with no dot, or only a leading dot, resolves nothing.
            int lastIndexOf = this.path.lastIndexOf(46);
            if (lastIndexOf > 0) {
                String substring = this.path.substring(0, lastIndexOf);
                String substring2 = this.path.substring(lastIndexOf + 1);
                // Load and lookup failures are swallowed, leaving the matching reference null.
                try {
                    this.targetClass = classLoader.loadClass(substring);
                } catch (Exception unused) {
                }
                Class cls = this.targetClass;
                if (cls != null) {
                    try {
                        Field declaredField = cls.getDeclaredField(substring2);
                        if (Modifier.isStatic(declaredField.getModifiers())) {
                            declaredField.setAccessible(true);
                            this.field = declaredField;
                        }
                    } catch (Exception unused2) {
                    }
                }
                Class cls2 = this.targetClass;
                // A static method of that name is tried only when no static field matched;
                // instance members are never used.
                if (cls2 != null && this.field == null) {
                    try {
                        Method declaredMethod = cls2.getDeclaredMethod(substring2, new Class[0]);
                        if (Modifier.isStatic(declaredMethod.getModifiers())) {
                            declaredMethod.setAccessible(true);
                            this.method = declaredMethod;
                        }
                    } catch (Exception unused3) {
                    }
                }
            }
            // Set even when resolution failed, so a bad path is not looked up again and evaluate
            // keeps returning null.
            this.resolved = true;
        }
        // When a field was found the method was never looked up, so a field read that throws ends
        // in the null return below.
        if (this.targetClass != null && this.field != null) {
            try {
                return this.field.get(null);
            } catch (Exception unused4) {
            }
        }
        if (this.targetClass != null && this.method != null) {
            try {
                return this.method.invoke(null, new Object[0]);
            } catch (Exception unused5) {
            }
        }
        return null;
    }
}
