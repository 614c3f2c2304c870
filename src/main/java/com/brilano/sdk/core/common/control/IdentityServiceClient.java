/*
 * Fetches a device identifier and a limited flag from a service in another package. It binds to
 * that service and makes two raw binder transactions. fetchIdentity must run off the main thread:
 * it checks that the service resolves, binds with a BinderWaiter, blocks until the connection
 * hands over a binder, then wraps it in RemoteIdentityProxy to read both values and unbinds in a
 * finally block. Any failure, checked or not, reaches the caller unwrapped through sneakyThrow.
 */
package com.brilano.sdk.core.common.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.SigL360;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

// 标识服务客户端
// 当设备上存在该服务时，通过绑定其服务获取标识
public final class IdentityServiceClient {

    // 服务所在包名
    private static final String PACKAGE_NAME = SigL360.d(4388);
    // 服务的Intent action
    private static final String SERVICE_ACTION = SigL360.d(6491);

        // 远程代理
    public final class RemoteIdentityProxy implements IInterface {
        private IBinder binder;

        public RemoteIdentityProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 1 with only the interface token. readException rethrows an
         * exception the service wrote into the reply before the string is read, and both parcels
         * are recycled even when transact or a read throws.
         */
        public final String readId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result;
            try {
                _data.writeInterfaceToken(SigL360.d(6487));
                binder.transact(1, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * Sends transaction code 2 with an int 1 after the token. Any nonzero reply int becomes
         * true, so 0 gives false and 1 or -1 give true.
         */
        public final boolean readLimited() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result;
            try {
                _data.writeInterfaceToken(SigL360.d(6487));
                _data.writeInt(1);
                binder.transact(2, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt() != 0;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }

    // 标识结果
    public final class IdentityResult {
        private final String id;
        private final boolean limited;

        public IdentityResult(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        public final String getId() {
            return id;
        }

        private boolean isLimited() {
            return limited;
        }
    }

    /**
     * 获取设备标识
     * 
     * @param context Context
     * @return IdentityResult
     */
    public IdentityResult fetchIdentity(Context context) {
        try {
            // awaitBinder blocks until onServiceConnected runs, and that callback is delivered on
            // the main thread, so waiting there could never finish.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(SigL360.d(57716));
            }

            final BinderWaiter waiter = new BinderWaiter();

            Intent intent = new Intent(SERVICE_ACTION);
            intent.setPackage(PACKAGE_NAME);

            // A null or empty resolve list, or bindService returning false, is reported as
            // IOException before any waiting starts.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfoList == null || resolveInfoList.size() <= 0 || !context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
                throw new IOException(SigL360.d(26339));
            }

            IdentityResult idResult;
            try {
                RemoteIdentityProxy proxy = new RemoteIdentityProxy(waiter.awaitBinder());
                // readId runs before readLimited because arguments are evaluated left to right. An
                // exception from either leaves no result, but the service is still unbound.
                idResult = new IdentityResult(proxy.readId(), proxy.readLimited());
            } finally {
                try {
                    // Unbinding errors are swallowed so they never replace the result or the
                    // original exception.
                    context.unbindService(waiter);
                } catch (Throwable ignored) {
                }
            }

            return idResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }

    // 服务连接等待器
    public final class BinderWaiter implements ServiceConnection {
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        boolean taken = false;

        private BinderWaiter() {
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (InterruptedException e) {
                // 忽略
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // 忽略
        }

        /**
         * Single use: a second call throws IllegalStateException. take waits with no timeout until
         * the one-slot queue holds the binder.
         */
        public final IBinder awaitBinder() throws InterruptedException {
            if (taken)
                throw new IllegalStateException();

            taken = true;
            return binderQueue.take();
        }
    }

}
