package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/** A small key-value file: values are kept in memory and written through to the file on every change. */
public class FastKV {
    private final File file;
    private final Properties values = new Properties();

    private FastKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (Exception ignored) {
            }
        }
    }

    public static class Builder {
        private final File file;

        public Builder(String directory, String name) {
            this.file = new File(directory, name);
        }

        public FastKV build() {
            return new FastKV(file);
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public synchronized long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public synchronized void putString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        save();
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    private void save() {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (Exception ignored) {
        }
    }
}
