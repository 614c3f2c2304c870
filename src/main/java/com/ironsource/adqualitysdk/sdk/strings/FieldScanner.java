package com.ironsource.adqualitysdk.sdk.strings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** A class's instance fields, its superclasses' too when asked, up to a depth (-1: all). */
public final class FieldScanner {
    private FieldScanner() {
    }

    /** Classes whose name starts with one of the skipped prefixes are not looked into. */
    public static Field[] scan(Class type, boolean withSuperclasses, int depth, List<String> skipped) {
        List<Field> fields = new ArrayList<>();
        int level = 0;
        for (Class c = type; c != null && c != Object.class && (depth < 0 || level <= depth); c = withSuperclasses ? c.getSuperclass() : null, level++) {
            if (isSkipped(c, skipped)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    fields.add(field);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }

    private static boolean isSkipped(Class c, List<String> skipped) {
        if (skipped != null) {
            for (String prefix : skipped) {
                if (prefix != null && !prefix.isEmpty() && c.getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
