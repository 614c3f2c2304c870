/*
 * Base for named features whose values come from a map of provider ConfigItems before the
 * inherited BaseConfig source. Each typed getter walks the providers and returns the first
 * non-null answer. Only when every provider returns null does it fall back to super or, for
 * strings, to the reader's optString with the caller's default. The walk follows HashMap iteration
 * order, which is unspecified, so when two providers both set a name, which one wins is not fixed
 * by the order they were added. Subclasses implement copy by building a fresh instance and passing
 * it to copyTo.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.BaseConfig;
import com.fyber.inneractive.sdk.config.global.ConfigItem;
import com.fyber.inneractive.sdk.config.global.ConfigReader;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseFeature extends BaseConfig {
    /**
     * Printed by toString but not read by any lookup in this class.
     */
    public HashMap extras;
    public String key;
    /**
     * Maps provider names to ConfigItem objects and is consulted before the inherited source.
     */
    public HashMap providers;

    public BaseFeature(String key) {
        this.key = key;
        this.extras = new HashMap();
        this.providers = new HashMap();
    }

    @Override
    public final Integer getInt(String name) {
        // Stays null if there are no providers or every provider returns null, which triggers the
        // super lookup below.
        Integer num;
        Iterator it = this.providers.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                num = null;
                break;
            }
            num = ((ConfigItem) this.providers.get((String) it.next())).getInt(name);
            if (num != null) {
                break;
            }
        }
        if (num == null) {
            num = super.getInt(name);
        }
        return num;
    }

    @Override
    public final String getString(String name, String defaultValue) {
        String value;
        Iterator it = this.providers.keySet().iterator();
        while (true) {
            if (it.hasNext()) {
                value = ((ConfigItem) this.providers.get((String) it.next())).getString(name);
                if (value != null) {
                    break;
                }
            } else {
                value = null;
                break;
            }
        }
        if (value != null) {
            return value;
        }
        ConfigReader reader = this.reader;
        // With no reader, the caller's default comes back directly; getString(name) passes null as
        // that default.
        return reader != null ? reader.optString(name, defaultValue) : defaultValue;
    }

    public final void copyTo(BaseFeature baseFeature) {
        // The HashMap copies are shallow: adding or removing providers in the copy leaves this
        // feature's maps untouched, but both features share the reader and the ConfigItem objects.
        baseFeature.key = this.key;
        baseFeature.reader = this.reader;
        baseFeature.extras = new HashMap(this.extras);
        baseFeature.providers = new HashMap(this.providers);
    }

    public abstract BaseFeature copy();

    @Override
    public final String getString(String name) {
        return getString(name, null);
    }

    @Override
    public final Boolean getBoolean(String name) {
        Boolean bool;
        Iterator it = this.providers.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                bool = null;
                break;
            }
            bool = ((ConfigItem) this.providers.get((String) it.next())).getBoolean(name);
            if (bool != null) {
                break;
            }
        }
        if (bool == null) {
            bool = super.getBoolean(name);
        }
        return bool;
    }

    /**
     * Unboxes the three-way lookup. For example, if no provider or source sets name,
     * getBoolean(true, name) returns true.
     */
    public final boolean getBoolean(boolean defaultValue, String name) {
        Boolean value = getBoolean(name);
        return value != null ? value : defaultValue;
    }

    @Override
    public final String toString() {
        // Only key, reader and extras are formatted; providers do not appear in the text.
        Object[] args = {this.key, this.reader, this.extras};
        return String.format(StringDecoder.decode(28330), args);
    }
}
