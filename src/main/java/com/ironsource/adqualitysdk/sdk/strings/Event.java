package com.ironsource.adqualitysdk.sdk.strings;

import java.lang.reflect.Field;

/** A value found in an object's field: the field, its value, and the holder it was found under. */
public final class Event<T> {
    private final Field field;
    private final T value;
    private final Event<?> source;

    public Event(Field field, T value, Event<?> source) {
        this.field = field;
        this.value = value;
        this.source = source;
    }

    public Field getField() {
        return field;
    }

    public T getValue() {
        return value;
    }

    public Object getPayload() {
        return value;
    }

    /** The holder this one was found in; the root's source is itself. */
    public Event<?> getSource() {
        return source != null ? source : this;
    }

    public Class getType() {
        return field != null ? field.getType() : value != null ? value.getClass() : Object.class;
    }
}
