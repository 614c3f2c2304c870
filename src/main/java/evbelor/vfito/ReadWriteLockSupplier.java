/*
 * A Guava Supplier whose get returns a new non-fair ReentrantReadWriteLock on each call, so
 * callers never share a lock through it.
 */
package evbelor.vfito;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockSupplier implements Supplier {

    public ReadWriteLockSupplier() {}

    @Override
    public final Object get() {
        return new ReentrantReadWriteLock();
    }

    public ReadWriteLockSupplier(int i) {}
}
