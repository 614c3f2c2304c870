/*
 * Wraps a class and a factory, both required to be non-null, together with a priority, and builds
 * a new instance on each call to get.
 */
package com.kwai.network.core;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.core.Factory;

public class Provider2<T>
{
    public Class<? extends T> type;
    public Factory<? extends T> factory;
    public int priority;

    public Provider2(final Class<? extends T> claz, final Factory<? extends T> f, final int priority) {
        if (claz == null || f == null) {
            throw new IllegalArgumentException(SigL360.d(49320));
        }
        this.type = claz;
        this.factory = f;
        this.priority = priority;
    }

    /**
     * Tries three sources in order: the factory, then AdCallback.createInstance, then the no-arg
     * constructor. Returns null if all of them fail. A failed reflective call is printed, not
     * thrown.
     */
    public synchronized T get() {
        T obj = (T)this.factory.getInstance();
        if (obj == null && this.type != null) {
            obj = (T)AdCallback.createInstance(this.type);
        }
        if (obj == null) {
            try {
                if (this.type != null) {
                    obj = this.type.newInstance();
                }
            }
            catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
