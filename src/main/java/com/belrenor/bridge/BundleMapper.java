/*
 * Fills an entity object from an Android Bundle using reflection. toInfoEntity builds the entity
 * through its no-argument constructor and takes the annotated fields from getDataFields. It reads
 * each key with getBundleValue according to the field's type and turns nested Bundles into
 * entities recursively. Field lists are cached per class in a shared map, so each class's fields
 * are scanned once in the usual case.
 */
package com.belrenor.bridge;

import android.os.Bundle;
import android.util.Log;

import com.SigL360;
import com.belrenor.sdk.core.bridge.entity.BaseInfoEntity;
import com.belrenor.sdk.core.bridge.entity.BiddingResultInfoEntity;
import com.belrenor.sdk.core.bridge.entity.DataField;
import com.belrenor.sdk.core.bridge.entity.OfferInfoEntity;
import com.belrenor.sdk.core.bridge.entity.RequestInfoEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BundleMapper {

    /**
     * Keyed by entity class; each list holds that class's annotated fields paired with their
     * Bundle key names.
     */
    public static final ConcurrentHashMap<Class, List<DataFieldBinding>> cache = new ConcurrentHashMap<>();

    public static BaseInfoEntity toInfoEntity(Bundle bundle, Class clazz) {
        try {
            BaseInfoEntity infoEntity = (BaseInfoEntity) clazz.getDeclaredConstructor().newInstance();
            List<DataFieldBinding> dataFields = getDataFields(clazz);
            for (DataFieldBinding dataField : dataFields) {
                Object value = getBundleValue(bundle, dataField.name, dataField.field.getType());
                // Number and boolean fields, primitive or boxed, always get a value, because the
                // Bundle getters return 0 or false for a missing key. Only strings, arrays,
                // Bundles and unsupported types can come back null, and then the field keeps its
                // default.
                if (value != null) {
                    try {
                        // A nested Bundle becomes an instance of the field's type unless the field
                        // is itself a Bundle. If that nested conversion fails it returns null, and
                        // the field is set to null.
                        if (value instanceof Bundle && dataField.field.getType() != Bundle.class) {
                            Bundle nestedBundle = (Bundle) value;
                            value = toInfoEntity(nestedBundle, dataField.field.getType());
                        }
                        dataField.field.set(infoEntity, value);
                    } catch (Throwable e) {
                        Log.e(SigL360.decode(50909), SigL360.decode(16420), e);
                    }
                }
            }
            return infoEntity;
        } catch (Throwable ignore) {
            return null;
        }
    }

    public static Object getBundleValue(Bundle bundle, String key, Class type) {
        Object value = null;
        if (type == String.class) {
            value = bundle.getString(key);
        } else if (type == String[].class) {
            value = bundle.getStringArray(key);
        } else if (type == Integer.class || type == int.class) {
            value = bundle.getInt(key);
        } else if (type == Boolean.class || type == boolean.class) {
            value = bundle.getBoolean(key);
        } else if (type == Long.class || type == long.class) {
            value = bundle.getLong(key);
        } else if (type == Double.class || type == double.class) {
            value = bundle.getDouble(key);
        } else if (type == Float.class || type == float.class) {
            value = bundle.getFloat(key);
        } else if (type == Byte.class || type == byte.class) {
            value = bundle.getByte(key);
        } else if (type == Short.class || type == short.class) {
            value = bundle.getShort(key);
        }
        //嵌套类
        else if (type == Bundle.class) {
            // The three entity types are read as Bundles so that toInfoEntity can convert them;
            // any other type is logged and yields null.
            value = bundle.getBundle(key);
        } else if (type == RequestInfoEntity.class) {
            value = bundle.getBundle(key);
        }else if (type == OfferInfoEntity.class) {
            value = bundle.getBundle(key);
        }else if (type == BiddingResultInfoEntity.class) {
            value = bundle.getBundle(key);
        } else {
            Log.e(SigL360.decode(50909), SigL360.decode(50910) + type);
        }
        return value;
    }

    public static List<DataFieldBinding> getDataFields(Class dataEntity) {
        List<DataFieldBinding> fields = cache.get(dataEntity);
        if (fields != null) {
            return fields;
        }
        // getDeclaredFields covers only this class's own fields, so annotated inherited fields are
        // not filled. Two threads that miss the cache together may each build a list, and the
        // later put wins.
        fields = new ArrayList<>();
        Field[] declaredFields = dataEntity.getDeclaredFields();
        for (Field field : declaredFields) {
            DataField dataField = field.getAnnotation(DataField.class);
            if (dataField != null) {
                field.setAccessible(true);
                final DataFieldBinding dataFieldBinding = new DataFieldBinding(field, dataField.value());
                fields.add(dataFieldBinding);
            }
        }
        cache.put(dataEntity, fields);
        return fields;
    }
}
