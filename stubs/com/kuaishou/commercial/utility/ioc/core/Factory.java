// Stand-in for Kuaishou's IoC factory interface (com.kuaishou.commercial.utility.ioc.core, not served).
package com.kuaishou.commercial.utility.ioc.core;

public interface Factory<T> {
    T getInstance();
}
