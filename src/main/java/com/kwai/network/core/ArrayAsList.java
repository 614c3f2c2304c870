package com.kwai.network.core;

import java.lang.reflect.Array;
import java.util.AbstractList;

/** A read-only list view of an array of any component type (ViewUtils.toListView). */
public class ArrayAsList extends AbstractList<Object> {
    public final Object array;

    public ArrayAsList(Object array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        return Array.get(array, index);
    }

    @Override
    public int size() {
        return Array.getLength(array);
    }
}
