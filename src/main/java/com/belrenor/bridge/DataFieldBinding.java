package com.belrenor.bridge;

import java.lang.reflect.Field;

/** An entity field that BundleMapper fills, and the bundle key (its DataField name) it reads. */
public final class DataFieldBinding {
    public final Field field;
    public final String name;

    public DataFieldBinding(Field field, String name) {
        this.field = field;
        this.name = name;
    }
}
