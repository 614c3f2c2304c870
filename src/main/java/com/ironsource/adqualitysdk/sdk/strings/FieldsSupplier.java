package com.ironsource.adqualitysdk.sdk.strings;

import java.lang.reflect.Field;

/** Lists the fields a search looks into on an object. */
public interface FieldsSupplier {
    Field[] getFields(Object target);
}
