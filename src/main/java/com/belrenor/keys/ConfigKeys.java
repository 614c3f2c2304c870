package com.belrenor.keys;

/**
 * Keys of SettingsConfig's stored form built outside it. Both are hidden strings whose ids are not
 * in the part, so they stay empty; objectKey is put with a null value, which org.json drops.
 */
public abstract class ConfigKeys {
    public static final String objectKey = "";
    public static final String countKey = "";
}
