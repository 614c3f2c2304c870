/*
 * Answers whether single bits are set in a feature-flag value read from CacheConfigService under
 * the FEATURE_FLAGS key. Each method repeats the same steps on every call: look up the service,
 * read the string with a default, log it, parse it to a long with IoUtils.parseLongOr, and test
 * one mask. The methods share no state, so each call sees the current config value. 0L is passed
 * as the parse fallback, and a value of 0 makes every check false.
 */
package com.kwai.network.core;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

/**
 * FlagChecks - flag checking utility class
 * 
 * Provides methods to check if specific bit flags are set
 */
public class FlagChecks {

    /**
     * Check if flag value 1024 (bit 10) is set
     */
    public static boolean hasFlag1024() {
        String config = null;
        // With no service, config stays null and the default string is parsed below, so the result
        // matches a service that returns the default.
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        // The raw config, or the text null when no service was found, is appended to a fixed
        // prefix and logged on every call.
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 1024L;
        // Uses the same default string when config is null, so parseLongOr never receives null
        // from here.
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        // Tests one bit: a parsed value of 1040 (1024 + 16) makes this and hasFlag16 return true,
        // while hasFlag8 returns false.
        return (flags & mask) != 0;
    }

    /**
     * Same lookup, log and parse as hasFlag1024, testing 128 (bit 7) instead.
     */
    public static boolean hasFlag128() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 128L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        // e.g. 192 (128 + 64) sets this bit and the one hasFlag64 tests.
        return (flags & mask) != 0;
    }

    /**
     * Tests 16 (bit 4) after the same lookup and parse.
     */
    public static boolean hasFlag16() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 16L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        return (flags & mask) != 0;
    }

    /**
     * Tests 64 (bit 6) after the same lookup and parse.
     */
    public static boolean hasFlag64() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 64L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        return (flags & mask) != 0;
    }

    /**
     * Tests 8 (bit 3) after the same lookup and parse.
     */
    public static boolean hasFlag8() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 8L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        return (flags & mask) != 0;
    }

    /**
     * Tests 4 (bit 2) after the same lookup and parse.
     */
    public static boolean hasFlag4() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 4L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        return (flags & mask) != 0;
    }

    /**
     * Tests 2 (bit 1); a parsed value of 1 returns false here, since 1 & 2 is 0.
     */
    public static boolean hasFlag2() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 2L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        return (flags & mask) != 0;
    }

    /**
     * Tests 512 (bit 9) after the same lookup and parse.
     */
    public static boolean hasFlag512() {
        String config = null;
        CacheConfigService locator = ServiceManager.get(CacheConfigService.class);
        if (locator != null) {
            SwitchKey key = ServiceScene.FEATURE_FLAGS;
            String defaultValue = SigL360.d(81291);
            config = locator.getString(key, defaultValue);
        } else {
            config = null;
        }
        StringBuilder sb = new StringBuilder(SigL360.d(81292));
        sb.append(config);
        String logMsg = sb.toString();
        Logger4.logInfo(SigL360.d(30823), logMsg);
        long mask = 512L;
        long flags = IoUtils.parseLongOr(
            config != null ? config : SigL360.d(81291), 0L, 2);
        // e.g. 1536 (1024 + 512) makes this and hasFlag1024 return true.
        return (flags & mask) != 0;
    }
}
